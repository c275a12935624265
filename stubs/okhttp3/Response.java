// Stand-in for the HTTP client's response.
package okhttp3;

public final class Response {
}
