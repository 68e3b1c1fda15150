/*
 * Checks how IdentifierManager gets the device id. An id written through DeviceIdCollector is
 * returned and stored in AppContextHolder.serverId. When the server answers 500, the manager's
 * request callback makes one retry and then reports -2 to the VivoAntiFraud id callback. The
 * second test runs a local HttpServer, so the real HttpClient makes the calls.
 */
package com.vivo.mobilead.antifraud.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.net.HttpClient;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class IdentifierManagerTest {

    @Test
    public void theIdASourceHoldsIsReturnedAndKeptInMemory() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // serverId is cleared first, so the assertion after the lookup can only pass if the lookup
        // itself set it.
        AppContextHolder.serverId = null;
        DeviceIdCollector.getInstance().init("code", "base");
        DeviceIdCollector.getInstance().writeAll("id-42");

        // This uses endsWith rather than equals, so the returned id may carry text in front of the
        // stored value.
        assertTrue(IdentifierManager.getInstance().getOrFetchDeviceId().endsWith("id-42"));
        assertEquals("id-42", AppContextHolder.serverId);
    }

    @Test
    public void aServerErrorIsTriedTwiceThenReportedAsServerError() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress. Every
        // request gets status 500 with no body, since the length is -1.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        AtomicInteger error = new AtomicInteger();
        VivoAntiFraud.setServerIdCallback(new VivoAntiFraud.IDeviceIdCallback() {
            @Override
            public void onSuccess(String deviceId) {
            }

            @Override
            public void onError(int errorCode) {
                error.set(errorCode);
            }
        });
        try {
            // The callback is the manager's own request-task callback, so the retry and error
            // reporting tested are the manager's. The server is stopped in finally, so it closes
            // even if post throws.
            HttpClient.Callback<?> handler = IdentifierManager.getRequestTask(IdentifierManager.getInstance()).callback;
            new HttpClient().post("token".getBytes(), false,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/id", handler);
        } finally {
            server.stop(0);
        }
        // Two hits are the first request plus exactly one retry.
        assertEquals(2, hits.get());
        assertEquals(-2, error.get());
    }
}
