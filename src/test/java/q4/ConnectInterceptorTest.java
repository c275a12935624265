package q4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import n4.r_2;
import n4.s_2;
import n4.v_2;
import n4.x_2;

public class ConnectInterceptorTest {

    private final v_2 request = new v_2("POST");
    private final x_2 response = new x_2();
    private r4.f_2 received;

    private x_2 run(f_2 streamAllocation) {
        r_2 next = chain -> {
            received = chain;
            return response;
        };
        r4.f_2 chain = new r4.f_2(Arrays.asList(new a_2(new s_2(true)), next),
                null, null, null, 0, request, 10, 20, 30);
        return chain.b(request, streamAllocation, null, null);
    }

    @Test public void publishesCodecAndPassesItOn() {
        c_2 connection = new c_2();
        f_2 streamAllocation = new f_2(connection);

        assertSame(response, run(streamAllocation));

        assertNotNull(streamAllocation.l);
        assertSame(streamAllocation.l, received.c);
        assertSame(connection, received.d);
        assertSame(streamAllocation, received.b);
        assertSame(request, received.f);
        assertEquals(30, received.k);
    }

    @Test public void connectFailureBecomesRouteException() {
        f_2 streamAllocation = new f_2(null);
        try {
            run(streamAllocation);
            fail();
        } catch (d_2 e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        assertNull(streamAllocation.l);
        assertNull(received);
    }
}
