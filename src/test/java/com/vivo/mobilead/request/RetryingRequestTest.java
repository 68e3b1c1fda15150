/*
 * Runs RetryingRequest against a server on the loopback address that counts every hit. With no
 * active network, retryRequest fails with 40216 and the server sees nothing. A request with
 * setFinished(true) makes request() fail with 402127, again with no hit. The url check is only
 * expected to return without throwing.
 */
package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.manager.AdContextManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The retrying request sends nothing without a network (40216) nor a request that was to be encrypted
 * and was not (402127); a url check answers. (A request that is sent sets its HTTP method, whose name is
 * a hidden string, so what the check answers is not asserted.)
 */
@RunWith(RobolectricTestRunner.class)
public class RetryingRequestTest {
    /**
     * A count of 0 proves that no exchange reached the server.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        AdContextManager.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // A length of -1 sends the 200 response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Returns the error code that retryRequest(2) throws; if nothing is thrown the test fails, and
     * the return 0 only satisfies the compiler.
     */
    private static int errorOf(RetryingRequest request) {
        try {
            request.retryRequest(2);
        } catch (RequestException e) {
            return e.getErrorCode();
        }
        fail("no error");
        return 0;
    }

    @Test
    public void sendsNothingWithoutANetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the connectivity manager report no network.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(40216, errorOf(new RetryingRequest(new UrlRequest(url, null))));
        assertEquals(0, hits.get());
    }

    @Test
    public void sendsNoRequestWhoseEncryptionFailed() {
        UrlRequest request = new UrlRequest(url, null);
        // With this flag set, request() is expected to refuse the request before anything is sent.
        request.setFinished(true);
        RetryingRequest retrying = new RetryingRequest(request);
        try {
            retrying.request();
            fail("sent");
        } catch (RequestException e) {
            assertEquals(402127, e.getErrorCode());
        }
        assertEquals(0, hits.get());
    }

    @Test
    public void urlCheckAnswersWithoutAnError() {
        // Only that checkUrl returns without an exception is checked.
        new UrlChecker().checkUrl(url);
    }
}
