// Stand-in for the HTTP client's connection spec: the cipher suites and TLS versions a TLS
// connection may use, and whether a socket fits them.
package okhttp3;

import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Util;

public final class ConnectionSpec {

    /** Cipher suite names, or null for all. */
    public final String[] c;
    /** TLS version names, or null for all. */
    public final String[] d;

    public ConnectionSpec(Builder builder) {
        this.c = builder.a;
        this.d = builder.b;
    }

    /**
     * Whether the socket fits this spec: its enabled protocols share one with d and its enabled
     * cipher suites share one with c (by suite name). A null list accepts anything.
     */
    public boolean a(SSLSocket socket) {
        if (this.d != null && Util.m(Util.f, this.d, socket.getEnabledProtocols()).length == 0) {
            return false;
        }
        if (this.c != null
                && Util.m(CipherSuite.b, this.c, socket.getEnabledCipherSuites()).length == 0) {
            return false;
        }
        return true;
    }

    @Override public String toString() {
        return "ConnectionSpec(cipherSuites=" + (this.c != null ? Arrays.toString(this.c) : "all")
                + ", tlsVersions=" + (this.d != null ? Arrays.toString(this.d) : "all") + ")";
    }

    public static final class Builder {
        String[] a;
        String[] b;

        /** Starts with all cipher suites and all TLS versions. */
        public Builder() {
        }

        public Builder(ConnectionSpec spec) {
            this.a = spec.c;
            this.b = spec.d;
        }

        /** Sets the cipher suites. */
        public Builder a(String... cipherSuites) {
            this.a = cipherSuites.clone();
            return this;
        }

        /** Sets the TLS versions. */
        public Builder b(String... tlsVersions) {
            this.b = tlsVersions.clone();
            return this;
        }
    }
}
