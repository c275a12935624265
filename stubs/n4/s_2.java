// Stand-in for the HTTP client itself: only its retry-on-connection-failure flag.
package n4;

public final class s_2 {

    /** Whether to retry when connecting fails. */
    public final boolean E;

    public s_2(boolean retryOnConnectionFailure) {
        this.E = retryOnConnectionFailure;
    }
}
