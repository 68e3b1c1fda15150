/*
 * Drives the singleton image loader with a callback that records each outcome as a string in
 * results, tagging errors with whether they ran on the main looper. The first test idles the main
 * looper so that posted errors run. The second serves a PNG from a JDK HttpServer on a loopback
 * port and waits until some result arrives.
 */
package com.vivo.mobilead.util.image.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.manager.AdContextManager;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The image loader answers a load without a url with error 40219 on the main thread, and a load of a
 * PNG from a server by calling back. (A cache hit or a download goes through the disk cache, whose
 * journal charset is a hidden string, and the request's HTTP method is hidden too.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * Shared by every callback made in a test; JUnit builds a new test instance per test, so the
     * list starts empty.
     */
    private final List<String> results = new ArrayList<>();

    private ImageLoadCallback callback() {
        return new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                results.add("bitmap");
            }

            @Override
            public void onFileLoaded(String url, byte[] bytes, File file) {
                results.add("file");
            }

            @Override
            public void onError(VivoAdError error) {
                // Appends main only when the callback runs on the main looper, so the expected
                // string also pins the thread.
                results.add("error " + error.getCode() + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
            }
        };
    }

    @Test
    public void aLoadWithoutUrlFails() {
        ImageLoadCallback callback = callback();
        // Empty and null urls must both fail with the same code.
        ImageLoader.getInstance().load("", callback);
        ImageLoader.getInstance().load(null, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // Both errors arrive, in call order, only after the looper is idled.
        assertEquals("[error 40219 main, error 40219 main]", results.toString());
    }

    @Test
    public void aLoadOfAServedPngCallsBack() throws Exception {
        // The loader gets the application context before a load that goes to the network and disk.
        AdContextManager.getInstance().init(RuntimeEnvironment.getApplication());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2 by 2 ARGB PNG is encoded once and served for every request.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The content length is set to the PNG's size before the body is written.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            ImageLoader.getInstance().load("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png", callback());
            // Waits up to 150 rounds of 100 ms (15 s), idling the main looper each round in case
            // the callback is posted there.
            for (int i = 0; i < 150 && results.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stops the server even if the wait throws.
            server.stop(0);
        }
        // Exactly one callback of any kind is expected; the test does not require a bitmap, a file
        // or an error in particular.
        assertEquals(1, results.size());
    }
}
