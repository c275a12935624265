// Stand-in for OkHttp's OkHttpClient: only its retry-on-connection-failure flag.
package okhttp3;

public final class OkHttpClient {

    /** Whether to retry when connecting fails. */
    public final boolean retryOnConnectionFailure;

    public OkHttpClient(boolean retryOnConnectionFailure) {
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }
}
