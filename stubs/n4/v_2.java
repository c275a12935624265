// Stand-in for the HTTP client's request: only its method.
package n4;

public final class v_2 {

    /** The method, such as "GET" or "POST". */
    public final String b;

    public v_2(String method) {
        this.b = method;
    }
}
