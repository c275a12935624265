// Stand-in for OkHttp's RouteException: a failure to connect over a route.
package okhttp3.internal.connection;

import java.io.IOException;

public final class RouteException extends RuntimeException {

    public RouteException(IOException cause) {
        super(cause);
    }
}
