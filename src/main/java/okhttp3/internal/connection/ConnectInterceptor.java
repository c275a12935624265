package okhttp3.internal.connection;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectInterceptor implements Interceptor {

    public final OkHttpClient client;
    public ConnectInterceptor(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Gets a codec from the stream allocation and publishes it under the lock of
     * streamAllocation.connectionPool. It then passes the request on through chain.proceed.
     */
    @Override public final Response intercept(RealInterceptorChain chain) {
        Request request = chain.request;
        final StreamAllocation streamAllocation = chain.streamAllocation;

        // Requests other than GET get the extensive health checks
        boolean doExtensiveHealthChecks = !request.method.equals("GET");
        HttpCodec httpCodec = null;

        try {
            httpCodec = streamAllocation
                    .findHealthyConnection(chain.connectTimeout, chain.readTimeout,
                            chain.writeTimeout, client.retryOnConnectionFailure,
                            doExtensiveHealthChecks)
                    .newCodec(client, chain, streamAllocation);
            synchronized (streamAllocation.connectionPool) {
                streamAllocation.codec = httpCodec;
            }
        } catch (IOException e) {
            // intercept() declares no checked exceptions, so the IOException is rethrown wrapped in
            // RouteException.
            throw new RouteException(e);
        }

        return chain.proceed(request, streamAllocation, httpCodec, streamAllocation.connection());
    }

}
