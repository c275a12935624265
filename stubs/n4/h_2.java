// Stand-in for the HTTP client's connection spec: the cipher suites and TLS versions a TLS
// connection may use, and whether a socket fits them.
package n4;

import java.util.Arrays;

import javax.net.ssl.SSLSocket;

public final class h_2 {

    /** Cipher suite names, or null for all. */
    public final String[] c;
    /** TLS version names, or null for all. */
    public final String[] d;

    public h_2(a_2 builder) {
        this.c = builder.a;
        this.d = builder.b;
    }

    /**
     * Whether the socket fits this spec: its enabled protocols share one with d and its enabled
     * cipher suites share one with c (by suite name). A null list accepts anything.
     */
    public boolean a(SSLSocket socket) {
        if (this.d != null && o4.c_2.m(o4.c_2.f, this.d, socket.getEnabledProtocols()).length == 0) {
            return false;
        }
        if (this.c != null && o4.c_2.m(f_2.b, this.c, socket.getEnabledCipherSuites()).length == 0) {
            return false;
        }
        return true;
    }

    @Override public String toString() {
        return "ConnectionSpec(cipherSuites=" + (this.c != null ? Arrays.toString(this.c) : "all")
                + ", tlsVersions=" + (this.d != null ? Arrays.toString(this.d) : "all") + ")";
    }

    public static final class a_2 {
        String[] a;
        String[] b;

        /** Starts with all cipher suites and all TLS versions. */
        public a_2() {
        }

        public a_2(h_2 spec) {
            this.a = spec.c;
            this.b = spec.d;
        }

        /** Sets the cipher suites. */
        public a_2 a(String... cipherSuites) {
            this.a = cipherSuites.clone();
            return this;
        }

        /** Sets the TLS versions. */
        public a_2 b(String... tlsVersions) {
            this.b = tlsVersions.clone();
            return this;
        }
    }
}
