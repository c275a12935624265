// Stand-in for OkHttp's Interceptor: handles a request through a chain.
package okhttp3;

import okhttp3.internal.http.RealInterceptorChain;

public interface Interceptor {
    Response intercept(RealInterceptorChain chain);
}
