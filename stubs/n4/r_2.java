// Stand-in for the HTTP client's interceptor: handles a request through a chain.
package n4;

public interface r_2 {
    x_2 a(r4.f_2 chain);
}
