// Stand-in for the HTTP client's codec, which writes requests and reads responses on a connection.
package okhttp3.internal.http;

public final class HttpCodec {
}
