// Stand-in for the HTTP client's codec, which writes requests and reads responses on a connection.
package r4;

public final class c_2 {
}
