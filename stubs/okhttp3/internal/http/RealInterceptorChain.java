// Stand-in for the HTTP client's interceptor chain: the interceptors, the index of the next one,
// the request, the stream allocation, codec and connection, and the timeouts.
package okhttp3.internal.http;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;

public final class RealInterceptorChain {

    public final List<Interceptor> a;
    /** The stream allocation. */
    public final StreamAllocation b;
    public final HttpCodec c;
    public final RealConnection d;
    /** Index of the next interceptor in a. */
    public final int e;
    /** The request. */
    public final Request f;
    /** Connect, read and write timeouts. */
    public final int i;
    public final int j;
    public final int k;

    public RealInterceptorChain(List<Interceptor> interceptors, StreamAllocation streamAllocation,
            HttpCodec codec, RealConnection connection, int index, Request request,
            int connectTimeout, int readTimeout, int writeTimeout) {
        this.a = interceptors;
        this.b = streamAllocation;
        this.c = codec;
        this.d = connection;
        this.e = index;
        this.f = request;
        this.i = connectTimeout;
        this.j = readTimeout;
        this.k = writeTimeout;
    }

    /** Hands the request to the next interceptor, with a chain that carries the given parts. */
    public Response b(Request request, StreamAllocation streamAllocation, HttpCodec codec,
            RealConnection connection) {
        RealInterceptorChain next = new RealInterceptorChain(this.a, streamAllocation, codec,
                connection, this.e + 1, request, this.i, this.j, this.k);
        return this.a.get(this.e).a(next);
    }
}
