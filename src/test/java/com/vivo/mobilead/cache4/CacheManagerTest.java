/*
 * Drives CacheManager against a server on the loopback address. One test caches a 16-byte body and
 * then tries a 2 MiB body, expecting a 16-byte cached file first and a failure second. The other
 * caches a body, finds it by url, removes it and expects get to return null. Callbacks may come
 * from other threads, so their results pass through a blocking queue polled with a timeout. An
 * external storage directory is registered with the shadow environment before each init.
 */
package com.vivo.mobilead.cache4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache.CacheCallback;
import com.vivo.mobilead.cache.CacheEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A served url is put in the cache and removed again; a body larger than the whole cache is not, and put says so. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void aBodyLargerThanTheCacheIsNotReportedCached() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The path sets the body size: /big gets 2 * 1024 * 1024 = 2,097,152 bytes, and any
            // other path gets 16.
            byte[] body = new byte[exchange.getRequestURI().getPath().equals("/big") ? 2 * 1024 * 1024 : 16];
            // The exact body length is sent as the response length, so the client receives a
            // fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // A capacity of 2 holds the two expected results; add throws IllegalStateException if a
        // third callback arrives.
        final BlockingQueue<String> results = new ArrayBlockingQueue<>(2);
        CacheCallback callback = new CacheCallback() {
            @Override
            public void onSuccess(CacheEntry entry) {
                results.add("cached " + entry.getFile().length());
            }

            @Override
            public void onFailure(String url, Exception e) {
                results.add("failed");
            }
        };
        try {
            ShadowEnvironment.addExternalDir("sdcard");
            // The test relies on this configuration giving a cache smaller than the 2 MiB body,
            // since the big put must fail.
            CacheManager.getInstance().init(RuntimeEnvironment.getApplication(), 0, 1);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            CacheManager.getInstance().put(base + "/small", callback);
            // If no callback arrives within 10 seconds, poll returns null and the assertion fails.
            assertEquals("cached 16", results.poll(10, TimeUnit.SECONDS));
            CacheManager.getInstance().put(base + "/big", callback);
            // The oversized body must be reported through onFailure rather than dropped without
            // any callback.
            assertEquals("failed", results.poll(10, TimeUnit.SECONDS));
        } finally {
            // stop(0) stops at once without waiting for open exchanges, and runs even when an
            // assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aRemovedUrlIsNoLongerCached() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 16);
            exchange.getResponseBody().write(new byte[16]);
            exchange.close();
        });
        server.start();
        final BlockingQueue<String> results = new ArrayBlockingQueue<>(1);
        try {
            ShadowEnvironment.addExternalDir("sdcard");
            CacheManager.getInstance().init(RuntimeEnvironment.getApplication(), 0, 1);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/removed";
            CacheManager.getInstance().put(url, new CacheCallback() {
                @Override
                public void onSuccess(CacheEntry entry) {
                    results.add("cached");
                }

                @Override
                public void onFailure(String url, Exception e) {
                    results.add("failed");
                }
            });
            assertEquals("cached", results.poll(10, TimeUnit.SECONDS));
            // get finds the entry once onSuccess has fired, and remove takes effect at once for
            // the next get.
            assertNotNull(CacheManager.getInstance().get(url));
            CacheManager.getInstance().remove(url);
            assertNull(CacheManager.getInstance().get(url));
        } finally {
            server.stop(0);
        }
    }
}
