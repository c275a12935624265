// Stand-in for OkHttp's StreamAllocation: finds the connection for a stream and holds the
// stream's codec.
package okhttp3.internal.connection;

import java.io.IOException;

import okhttp3.internal.http.HttpCodec;

public final class StreamAllocation {

    /** Stands for the connection pool, whose lock guards codec. */
    public final Object connectionPool = new Object();
    /** The codec of the current stream. */
    public HttpCodec codec;
    private final RealConnection connection;

    /** connection is the one found; null when none can be had. */
    public StreamAllocation(RealConnection connection) {
        this.connection = connection;
    }

    /** Finds a healthy connection, or throws when there is none. */
    public RealConnection findHealthyConnection(int connectTimeout, int readTimeout,
            int writeTimeout, boolean connectionRetryEnabled, boolean doExtensiveHealthChecks)
            throws IOException {
        if (this.connection == null) {
            throw new IOException("No connection available");
        }
        return this.connection;
    }

    /** The connection. */
    public RealConnection connection() {
        return this.connection;
    }
}
