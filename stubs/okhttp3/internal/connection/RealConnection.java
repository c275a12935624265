// Stand-in for OkHttp's RealConnection: makes a codec for a stream on it.
package okhttp3.internal.connection;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

public final class RealConnection {

    /** Makes a codec for a new stream on this connection. */
    public HttpCodec newCodec(OkHttpClient client, RealInterceptorChain chain,
            StreamAllocation streamAllocation) throws IOException {
        return new HttpCodec();
    }
}
