package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.File;

/**
 * Result of an ImageLoader load, delivered on the main thread. Implementers override the cases they handle;
 * the others do nothing.
 */
public class ImageLoadCallback {

    /** a still image was loaded */
    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    /** an animated (gif) image was loaded: its bytes and, where available, its cache file */
    public void onFileLoaded(String url, byte[] bytes, File file) {
    }

    /** the image could not be loaded */
    public void onError(VivoAdError error) {
    }
}
