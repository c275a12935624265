package okhttp3.internal.connection;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectInterceptor implements Interceptor {

    public final OkHttpClient a;
    public ConnectInterceptor(OkHttpClient client) {
        this.a = client;
    }

    /**
     * Gets a codec from the stream allocation and publishes it under the lock of
     * streamAllocation.d. It then passes the request on through chain.b.
     */
    @Override public final Response a(RealInterceptorChain chain) {
        Request request = chain.f;
        final StreamAllocation streamAllocation = chain.b;

        // Requests other than GET get the extensive health checks
        boolean doExtensiveHealthChecks = !request.b.equals("GET");
        OkHttpClient client = this.a;
        HttpCodec httpCodec = null;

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
            // a() declares no checked exceptions, so the IOException is rethrown wrapped in
            // RouteException.
            throw new RouteException(e);
        }

        return chain.b(request, streamAllocation, httpCodec, streamAllocation.b());
    }

}
