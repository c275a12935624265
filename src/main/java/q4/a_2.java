package q4;

import java.io.IOException;

import n4.r_2;
import n4.s_2;
import n4.v_2;
import n4.x_2;

public final class a_2 implements r_2 {

    public final s_2 a;
    public a_2(s_2 client) {
        this.a = client;
    }

    /**
     * Gets a codec from the stream allocation and publishes it under the lock of
     * streamAllocation.d. It then passes the request on through chain.b.
     */
    @Override public final x_2 a(r4.f_2 chain) {
        v_2 request = chain.f;
        final f_2 streamAllocation = chain.b;

        // Requests other than GET get the extensive health checks
        boolean doExtensiveHealthChecks = !request.b.equals("GET");
        s_2 client = this.a;
        r4.c_2 httpCodec = null;

        try {
            int connectTimeout = chain.i;
            int readTimeout = chain.j;
            int writeTimeout = chain.k;
            boolean connectionRetryEnabled = client.E;
            httpCodec = streamAllocation
                    .e(connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled, doExtensiveHealthChecks)
                    .h(client, chain, streamAllocation);
            synchronized (streamAllocation.d) {
                streamAllocation.l = httpCodec;
            }
        } catch (IOException e) {
            // a() declares no checked exceptions, so the IOException is rethrown wrapped in d_2.
            throw new d_2(e);
        }

        return chain.b(request, streamAllocation, httpCodec, streamAllocation.b());
    }

}
