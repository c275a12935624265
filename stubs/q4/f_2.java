// Stand-in for the HTTP client's stream allocation: finds the connection for a stream and holds
// the stream's codec.
package q4;

import java.io.IOException;

public final class f_2 {

    /** Lock guarding l. */
    public final Object d = new Object();
    /** The codec of the current stream. */
    public r4.c_2 l;
    private final c_2 connection;

    /** connection is the one found; null when none can be had. */
    public f_2(c_2 connection) {
        this.connection = connection;
    }

    /** Finds a healthy connection, or throws when there is none. */
    public c_2 e(int connectTimeout, int readTimeout, int writeTimeout,
            boolean connectionRetryEnabled, boolean doExtensiveHealthChecks) throws IOException {
        if (this.connection == null) {
            throw new IOException("No connection available");
        }
        return this.connection;
    }

    /** The connection. */
    public c_2 b() {
        return this.connection;
    }
}
