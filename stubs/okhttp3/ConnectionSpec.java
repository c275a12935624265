// Stand-in for OkHttp's ConnectionSpec: the cipher suites and TLS versions a TLS connection may
// use, and whether a socket fits them.
package okhttp3;

import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Util;

public final class ConnectionSpec {

    /** Cipher suite names, or null for all. */
    public final String[] cipherSuites;
    /** TLS version names, or null for all. */
    public final String[] tlsVersions;

    public ConnectionSpec(Builder builder) {
        this.cipherSuites = builder.cipherSuites;
        this.tlsVersions = builder.tlsVersions;
    }

    /**
     * Whether the socket fits this spec: its enabled protocols share one with tlsVersions and its
     * enabled cipher suites share one with cipherSuites (by suite name). A null list accepts
     * anything.
     */
    public boolean isCompatible(SSLSocket socket) {
        if (this.tlsVersions != null && Util.intersect(Util.NATURAL_ORDER, this.tlsVersions,
                socket.getEnabledProtocols()).length == 0) {
            return false;
        }
        if (this.cipherSuites != null && Util.intersect(CipherSuite.ORDER_BY_NAME,
                this.cipherSuites, socket.getEnabledCipherSuites()).length == 0) {
            return false;
        }
        return true;
    }

    @Override public String toString() {
        return "ConnectionSpec(cipherSuites="
                + (this.cipherSuites != null ? Arrays.toString(this.cipherSuites) : "all")
                + ", tlsVersions="
                + (this.tlsVersions != null ? Arrays.toString(this.tlsVersions) : "all") + ")";
    }

    public static final class Builder {
        String[] cipherSuites;
        String[] tlsVersions;

        /** Starts with all cipher suites and all TLS versions. */
        public Builder() {
        }

        public Builder(ConnectionSpec spec) {
            this.cipherSuites = spec.cipherSuites;
            this.tlsVersions = spec.tlsVersions;
        }

        /** Sets the cipher suites. */
        public Builder cipherSuites(String... cipherSuites) {
            this.cipherSuites = cipherSuites.clone();
            return this;
        }

        /** Sets the TLS versions. */
        public Builder tlsVersions(String... tlsVersions) {
            this.tlsVersions = tlsVersions.clone();
            return this;
        }
    }
}
