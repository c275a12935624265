// Stand-in for OkHttp's HttpCodec, which writes requests and reads responses on a connection.
package okhttp3.internal.http;

public final class HttpCodec {
}
