/*
 * JUnit tests of ConnectInterceptor as the first step of a two-step RealInterceptorChain. The
 * second step records the chain it receives and returns a fixed response. run builds that chain
 * and passes a StreamAllocation in at proceed. One test checks that a codec is made and handed on
 * together with the connection, allocation, request and write timeout. The other checks that a
 * failed connect surfaces as a RouteException, with no codec and no call to the next step.
 */
package okhttp3.internal.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class ConnectInterceptorTest {

    private final Request request = new Request("POST");
    private final Response response = new Response();
    private RealInterceptorChain received;

    private Response run(StreamAllocation streamAllocation) {
        Interceptor next = chain -> {
            received = chain;
            return response;
        };
        RealInterceptorChain chain = new RealInterceptorChain(
                Arrays.asList(new ConnectInterceptor(new OkHttpClient(true)), next),
                null, null, null, 0, request, 10, 20, 30);
        // The allocation is supplied at proceed, so the interceptor works on the same object the
        // test holds and inspects.
        return chain.proceed(request, streamAllocation, null, null);
    }

    @Test public void publishesCodecAndPassesItOn() {
        RealConnection connection = new RealConnection();
        StreamAllocation streamAllocation = new StreamAllocation(connection);

        assertSame(response, run(streamAllocation));

        assertNotNull(streamAllocation.codec);
        assertSame(streamAllocation.codec, received.httpCodec);
        assertSame(connection, received.connection);
        assertSame(streamAllocation, received.streamAllocation);
        assertSame(request, received.request);
        assertEquals(30, received.writeTimeout);
    }

    @Test public void connectFailureBecomesRouteException() {
        // An allocation with no connection makes the connect fail. The test expects the
        // IOException to arrive wrapped as the cause, not thrown on its own.
        StreamAllocation streamAllocation = new StreamAllocation(null);
        try {
            run(streamAllocation);
            fail();
        } catch (RouteException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        assertNull(streamAllocation.codec);
        // received stays null because the next step never ran.
        assertNull(received);
    }
}
