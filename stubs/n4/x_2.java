// Stand-in for the HTTP client's response.
package n4;

public final class x_2 {
}
