// Stand-in for OkHttp's Response.
package okhttp3;

public final class Response {
}
