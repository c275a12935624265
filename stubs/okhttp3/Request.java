// Stand-in for OkHttp's Request: only its method.
package okhttp3;

public final class Request {

    /** The method, such as "GET" or "POST". */
    public final String method;

    public Request(String method) {
        this.method = method;
    }
}
