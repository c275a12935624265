/*
 * JUnit tests of ConnectionSpecSelector, which tries an ordered list of ConnectionSpecs and
 * applies the first one that fits a socket. spec builds a spec from TLS versions and, unless null,
 * cipher suites. jdkSocket gives a real JDK socket with TLSv1.3 and TLSv1.2 and three suites
 * enabled, while FakeSocket is used where the socket must support TLS_FALLBACK_SCSV. The tests
 * cover choosing a spec and narrowing the socket, a retry resuming after the last chosen spec, the
 * fallback signalling suite, and the error when no spec fits.
 */
package okhttp3.internal.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.UnknownServiceException;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

import okhttp3.ConnectionSpec;

public class ConnectionSpecSelectorTest {

    private static final String AES128 = "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256";
    private static final String AES256 = "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384";

    private static ConnectionSpec spec(String[] suites, String... versions) {
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder().tlsVersions(versions);
        // A null suites array leaves the builder's cipher suites unset; the test uses this for
        // specs that name only versions.
        return new ConnectionSpec(suites == null ? builder : builder.cipherSuites(suites));
    }

    /**
     * Robolectric tests run earlier in the same JVM leave Conscrypt first among the providers; its
     * sockets hide TLS 1.3 suites while TLSv1.3 is off, and the JDK's TLS code fails to start while
     * it is first. So it is set aside while the JDK's socket is made.
     */
    private static SSLSocket jdkSocket() throws Exception {
        Provider conscrypt = Security.getProvider("Conscrypt");
        // insertProviderAt expects a 1-based slot. When Conscrypt is absent, indexOf returns -1
        // and position becomes 0, but position is then never used.
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        if (conscrypt != null) {
            Security.removeProvider(conscrypt.getName());
        }
        try {
            // Asking for SunJSSE by name selects the JDK provider whatever the provider order is.
            SSLSocket socket = (SSLSocket) SSLContext.getInstance("Default", "SunJSSE")
                    .getSocketFactory().createSocket();
            // These enabled values are the baseline the tests compare against: TLSv1.3 and
            // TLSv1.2, plus one TLS 1.3 suite and two TLS 1.2 suites.
            socket.setEnabledProtocols(new String[] {"TLSv1.3", "TLSv1.2"});
            socket.setEnabledCipherSuites(new String[] {"TLS_AES_128_GCM_SHA256", AES128, AES256});
            return socket;
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, position);
            }
        }
    }

    @Test public void choosesFirstFittingSpecNarrowsSocketAndRecordsFallback() throws Exception {
        // SSLv3 is not enabled on the socket, so this spec cannot fit and the selector moves on to
        // the next one.
        ConnectionSpec unfit = spec(null, "SSLv3");
        // "SSL_" names the same suite as the socket's "TLS_" one
        ConnectionSpec chosen = spec(new String[] {"SSL_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                "TLS_AES_128_GCM_SHA256"}, "TLSv1.2");
        ConnectionSpec later = spec(null, "TLSv1.2", "TLSv1.3");
        ConnectionSpecSelector selector =
                new ConnectionSpecSelector(Arrays.asList(unfit, chosen, later));
        SSLSocket socket = jdkSocket();

        assertSame(chosen, selector.configureSecureSocket(socket));
        // Fallback is possible because a later spec still remains after the chosen one.
        assertTrue(selector.isFallbackPossible);
        // Protocols shrink to TLSv1.2 alone. Of the three enabled suites, the two the spec names
        // stay, in the socket's order, and AES256 is dropped.
        assertArrayEquals(new String[] {"TLSv1.2"}, socket.getEnabledProtocols());
        assertArrayEquals(new String[] {"TLS_AES_128_GCM_SHA256", AES128}, socket.getEnabledCipherSuites());

        // A retry on a new socket starts after the chosen spec; nothing is left after it
        assertSame(later, selector.configureSecureSocket(jdkSocket()));
        // The chosen spec this time is the last in the list, so no further fallback remains.
        assertFalse(selector.isFallbackPossible);
    }

    @Test public void fallbackAppendsScsvWhenSocketSupportsIt() throws Exception {
        ConnectionSpecSelector selector =
                new ConnectionSpecSelector(Arrays.asList(spec(new String[] {AES256}, "TLSv1.2")));
        // Setting isFallback as a retry would makes the selector append the signalling suite when
        // the socket supports it.
        selector.isFallback = true;
        FakeSocket socket = new FakeSocket();

        selector.configureSecureSocket(socket);

        // The expected result is the spec's only suite followed by TLS_FALLBACK_SCSV, which
        // FakeSocket lists as supported.
        assertArrayEquals(new String[] {AES256, "TLS_FALLBACK_SCSV"}, socket.getEnabledCipherSuites());
    }

    @Test public void noFittingSpecThrows() throws Exception {
        ConnectionSpecSelector selector = new ConnectionSpecSelector(
                Arrays.asList(spec(new String[] {"TLS_RSA_WITH_NULL_MD5"}, "TLSv1.2")));
        try {
            selector.configureSecureSocket(jdkSocket());
            fail();
        } catch (UnknownServiceException e) {
            // The message must name the spec's suite, which the socket does not have enabled.
            // Passing the message as the assertion text shows it if this check fails.
            assertTrue(e.getMessage(), e.getMessage().contains("TLS_RSA_WITH_NULL_MD5"));
        }
    }

    /** A socket that, unlike the JDK's, supports TLS_FALLBACK_SCSV. */
    static final class FakeSocket extends SSLSocket {
        /**
         * Suites and protocols are kept in plain fields and copied on the way in and out, so
         * changing a returned array cannot alter the socket.
         */
        String[] suites = {AES128, AES256};
        String[] protocols = {"TLSv1.2"};

        @Override public String[] getSupportedCipherSuites() {
            return new String[] {AES128, AES256, "TLS_FALLBACK_SCSV"};
        }
        @Override public String[] getEnabledCipherSuites() { return suites.clone(); }
        @Override public void setEnabledCipherSuites(String[] s) { suites = s.clone(); }
        /**
         * Supported protocols mirror the enabled ones, so narrowing the protocols also shrinks
         * what the socket reports as supported.
         */
        @Override public String[] getSupportedProtocols() { return protocols.clone(); }
        @Override public String[] getEnabledProtocols() { return protocols.clone(); }
        @Override public void setEnabledProtocols(String[] p) { protocols = p.clone(); }
        /**
         * The remaining overrides do nothing or return fixed values; configureSecureSocket in
         * these tests needs only suites and protocols.
         */
        @Override public SSLSession getSession() { return null; }
        @Override public void addHandshakeCompletedListener(HandshakeCompletedListener l) { }
        @Override public void removeHandshakeCompletedListener(HandshakeCompletedListener l) { }
        @Override public void startHandshake() { }
        @Override public void setUseClientMode(boolean mode) { }
        @Override public boolean getUseClientMode() { return true; }
        @Override public void setNeedClientAuth(boolean need) { }
        @Override public boolean getNeedClientAuth() { return false; }
        @Override public void setWantClientAuth(boolean want) { }
        @Override public boolean getWantClientAuth() { return false; }
        @Override public void setEnableSessionCreation(boolean flag) { }
        @Override public boolean getEnableSessionCreation() { return true; }
    }
}
