// Stand-in for OkHttp's CipherSuite: only the order of suite names.
package okhttp3;

import java.util.Comparator;

public final class CipherSuite {

    /** Compares suite names without their "TLS_" or "SSL_" prefix, so "SSL_X" equals "TLS_X". */
    public static final Comparator<String> ORDER_BY_NAME = new Comparator<String>() {
        @Override public int compare(String first, String second) {
            return stripPrefix(first).compareTo(stripPrefix(second));
        }
    };

    private static String stripPrefix(String name) {
        return name.startsWith("TLS_") || name.startsWith("SSL_") ? name.substring(4) : name;
    }

    private CipherSuite() {
    }
}
