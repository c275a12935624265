// Stand-in for the HTTP client's route exception: a failure to connect over a route.
package q4;

import java.io.IOException;

public final class d_2 extends RuntimeException {

    public d_2(IOException cause) {
        super(cause);
    }
}
