package com.vivo.mobilead.util.image.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image loader answers a load without a url with error 40219 on the main thread. (A cache hit or a
 * download goes through the disk cache, whose journal charset is a hidden string.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void aLoadWithoutUrlFails() {
        final List<String> results = new ArrayList<>();
        ImageLoadCallback callback = new ImageLoadCallback() {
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
                results.add("error " + error.getCode() + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
            }
        };
        ImageLoader.getInstance().load("", callback);
        ImageLoader.getInstance().load(null, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error 40219 main, error 40219 main]", results.toString());
    }
}
