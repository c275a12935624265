package okhttp3.internal.connection;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.internal.Util;

/**
 * connectionSpecs holds the specs in order and nextModeIndex the index of the next one to try.
 * isFallbackPossible records whether a spec after the chosen one also fits the socket, and
 * isFallback is reported in the failure message.
 */
public final class ConnectionSpecSelector {
    public final List<ConnectionSpec> connectionSpecs;
    public int nextModeIndex;
    public boolean isFallbackPossible;
    public boolean isFallback;
    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.nextModeIndex = 0;
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Each successful call moves nextModeIndex past the chosen spec, so a later call on a new
     * socket starts after it. Throws UnknownServiceException when no spec from nextModeIndex
     * onward accepts the socket.
     */
    public final ConnectionSpec configureSecureSocket(SSLSocket sslSocket)
            throws UnknownServiceException {
        ConnectionSpec selectedSpec = null;
        for (int i = this.nextModeIndex, size = this.connectionSpecs.size(); i < size; i++) {
            ConnectionSpec connectionSpec = this.connectionSpecs.get(i);
            if (connectionSpec.isCompatible(sslSocket)) {
                selectedSpec = connectionSpec;
                this.nextModeIndex = i + 1;
                break;
            }
        }
        if (selectedSpec != null) {
            // Records whether a later spec could still be tried on this socket
            boolean hasFallback = false;
            int size = this.connectionSpecs.size();
            int index = this.nextModeIndex;
            while (true) {
                if (index >= size) {
                    break;
                } else if (this.connectionSpecs.get(index).isCompatible(sslSocket)) {
                    hasFallback = true;
                    break;
                } else {
                    index++;
                }
            }
            this.isFallbackPossible = hasFallback;
            String[] enabledCipherSuites = selectedSpec.cipherSuites != null
                    ? Util.intersect(CipherSuite.ORDER_BY_NAME, sslSocket.getEnabledCipherSuites(),
                            selectedSpec.cipherSuites)
                    : sslSocket.getEnabledCipherSuites();
            String[] enabledProtocols = selectedSpec.tlsVersions != null
                    ? Util.intersect(Util.NATURAL_ORDER, sslSocket.getEnabledProtocols(),
                            selectedSpec.tlsVersions)
                    : sslSocket.getEnabledProtocols();
            String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
            int fallbackIndex = 0;
            while (true) {
                if (fallbackIndex >= supportedCipherSuites.length) {
                    fallbackIndex = -1;
                    break;
                } else if (CipherSuite.ORDER_BY_NAME.compare(supportedCipherSuites[fallbackIndex],
                        "TLS_FALLBACK_SCSV") == 0) {
                    break;
                } else {
                    fallbackIndex++;
                }
            }
            // TLS_FALLBACK_SCSV is added only when isFallback is set and the socket supports it, as
            // one extra last entry. For example, 5 enabled suites become 6, with it at index 5.
            if (this.isFallback && fallbackIndex != -1) {
                String[] extendedSuites = new String[enabledCipherSuites.length + 1];
                System.arraycopy(enabledCipherSuites, 0, extendedSuites, 0, enabledCipherSuites.length);
                extendedSuites[extendedSuites.length - 1] = supportedCipherSuites[fallbackIndex];
                enabledCipherSuites = extendedSuites;
            }
            ConnectionSpec.Builder builder = new ConnectionSpec.Builder(selectedSpec);
            builder.cipherSuites(enabledCipherSuites);
            builder.tlsVersions(enabledProtocols);
            ConnectionSpec appliedSpec = new ConnectionSpec(builder);
            String[] protocols = appliedSpec.tlsVersions;
            if (protocols != null) {
                sslSocket.setEnabledProtocols(protocols);
            }
            String[] cipherSuites = appliedSpec.cipherSuites;
            if (cipherSuites != null) {
                sslSocket.setEnabledCipherSuites(cipherSuites);
            }
            // Returns the spec as selected, not appliedSpec with the narrowed lists.
            return selectedSpec;
        }
        StringBuilder message = new StringBuilder("Unable to find acceptable protocols. isFallback=");
        message.append(this.isFallback);
        message.append(", modes=");
        message.append(this.connectionSpecs);
        message.append(", supported protocols=");
        message.append(Arrays.toString(sslSocket.getEnabledProtocols()));
        throw new UnknownServiceException(message.toString());
    }
}
