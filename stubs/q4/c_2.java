// Stand-in for the HTTP client's connection: makes a codec for a stream on it.
package q4;

import java.io.IOException;

public final class c_2 {

    /** Makes a codec for a new stream on this connection. */
    public r4.c_2 h(n4.s_2 client, r4.f_2 chain, f_2 streamAllocation) throws IOException {
        return new r4.c_2();
    }
}
