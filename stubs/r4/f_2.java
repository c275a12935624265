// Stand-in for the HTTP client's interceptor chain: the interceptors, the index of the next one,
// the request, the stream allocation, codec and connection, and the timeouts.
package r4;

import java.util.List;

import n4.r_2;
import n4.v_2;
import n4.x_2;

public final class f_2 {

    public final List<r_2> a;
    /** The stream allocation. */
    public final q4.f_2 b;
    public final c_2 c;
    public final q4.c_2 d;
    /** Index of the next interceptor in a. */
    public final int e;
    /** The request. */
    public final v_2 f;
    /** Connect, read and write timeouts. */
    public final int i;
    public final int j;
    public final int k;

    public f_2(List<r_2> interceptors, q4.f_2 streamAllocation, c_2 codec, q4.c_2 connection,
            int index, v_2 request, int connectTimeout, int readTimeout, int writeTimeout) {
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
    public x_2 b(v_2 request, q4.f_2 streamAllocation, c_2 codec, q4.c_2 connection) {
        f_2 next = new f_2(this.a, streamAllocation, codec, connection, this.e + 1, request,
                this.i, this.j, this.k);
        return this.a.get(this.e).a(next);
    }
}
