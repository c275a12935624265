// Stand-in for OkHttp's RealInterceptorChain: the interceptors, the index of the next one,
// the request, the stream allocation, codec and connection, and the timeouts.
package okhttp3.internal.http;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;

public final class RealInterceptorChain {

    public final List<Interceptor> interceptors;
    /** The stream allocation. */
    public final StreamAllocation streamAllocation;
    public final HttpCodec httpCodec;
    public final RealConnection connection;
    /** Index of the next interceptor in interceptors. */
    public final int index;
    /** The request. */
    public final Request request;
    /** Connect, read and write timeouts. */
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public RealInterceptorChain(List<Interceptor> interceptors, StreamAllocation streamAllocation,
            HttpCodec codec, RealConnection connection, int index, Request request,
            int connectTimeout, int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.streamAllocation = streamAllocation;
        this.httpCodec = codec;
        this.connection = connection;
        this.index = index;
        this.request = request;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    /** Hands the request to the next interceptor, with a chain that carries the given parts. */
    public Response proceed(Request request, StreamAllocation streamAllocation, HttpCodec codec,
            RealConnection connection) {
        RealInterceptorChain next = new RealInterceptorChain(this.interceptors, streamAllocation,
                codec, connection, this.index + 1, request, this.connectTimeout, this.readTimeout,
                this.writeTimeout);
        return this.interceptors.get(this.index).intercept(next);
    }
}
