package okhttp3.internal.connection;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.internal.Util;

/**
 * a holds the specs in order and b the index of the next one to try. c records whether a spec
 * after the chosen one also fits the socket, and d is reported as isFallback.
 */
public final class ConnectionSpecSelector {
    public final List<ConnectionSpec> a;
    public int b;
    public boolean c;
    public boolean d;
    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.b = 0;
        this.a = connectionSpecs;
    }

    /**
     * Each successful call moves b past the chosen spec, so a later call on a new socket starts
     * after it. Throws UnknownServiceException when no spec from b onward accepts the socket.
     */
    public final ConnectionSpec a(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec selectedSpec = null;
        for (int i = this.b, size = this.a.size(); i < size; i++) {
            ConnectionSpec connectionSpec = this.a.get(i);
            if (connectionSpec.a(sslSocket)) {
                selectedSpec = connectionSpec;
                this.b = i + 1;
                break;
            }
        }
        if (selectedSpec != null) {
            // Records whether a later spec could still be tried on this socket
            boolean hasFallback = false;
            int remainingSize = this.a.size();
            int index = this.b;
            while (true) {
                if (index >= remainingSize) {
                    break;
                } else if (this.a.get(index).a(sslSocket)) {
                    hasFallback = true;
                    break;
                } else {
                    index++;
                }
            }
            this.c = hasFallback;
            String[] enabledCipherSuites = selectedSpec.c != null
                    ? Util.m(CipherSuite.b, sslSocket.getEnabledCipherSuites(), selectedSpec.c)
                    : sslSocket.getEnabledCipherSuites();
            String[] enabledProtocols = selectedSpec.d != null
                    ? Util.m(Util.f, sslSocket.getEnabledProtocols(), selectedSpec.d)
                    : sslSocket.getEnabledProtocols();
            String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
            Comparator<String> comparator = CipherSuite.b;
            int fallbackIndex = 0;
            int length = supportedCipherSuites.length;
            while (true) {
                if (fallbackIndex >= length) {
                    fallbackIndex = -1;
                    break;
                } else if (comparator.compare(supportedCipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                } else {
                    fallbackIndex++;
                }
            }
            // TLS_FALLBACK_SCSV is added only when d is set and the socket supports it, as one
            // extra last entry. For example, 5 enabled suites become 6, with it at index 5.
            if (this.d && fallbackIndex != -1) {
                String fallbackSuite = supportedCipherSuites[fallbackIndex];
                String[] extendedSuites = new String[(enabledCipherSuites.length + 1)];
                System.arraycopy(enabledCipherSuites, 0, extendedSuites, 0, enabledCipherSuites.length);
                extendedSuites[(extendedSuites.length - 1)] = fallbackSuite;
                enabledCipherSuites = extendedSuites;
            }
            ConnectionSpec.Builder builder = new ConnectionSpec.Builder(selectedSpec);
            builder.a(enabledCipherSuites);
            builder.b(enabledProtocols);
            ConnectionSpec appliedSpec = new ConnectionSpec(builder);
            String[] protocols = appliedSpec.d;
            if (protocols != null) {
                sslSocket.setEnabledProtocols(protocols);
            }
            String[] cipherSuites = appliedSpec.c;
            if (cipherSuites != null) {
                sslSocket.setEnabledCipherSuites(cipherSuites);
            }
            // Returns the spec as selected, not appliedSpec with the narrowed lists.
            return selectedSpec;
        }
        StringBuilder message = new StringBuilder("Unable to find acceptable protocols. isFallback=");
        message.append(this.d);
        message.append(", modes=");
        message.append(this.a);
        message.append(", supported protocols=");
        message.append(Arrays.toString(sslSocket.getEnabledProtocols()));
        throw new UnknownServiceException(message.toString());
    }
}
