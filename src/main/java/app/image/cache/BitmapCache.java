package app.image.cache;

import android.graphics.Bitmap;

/**
 * The image cache the native ad views load their pictures through. Only its callback type is used
 * from Java; the loads themselves run in native code.
 */
public class BitmapCache {

    /**
     * Hears the result of one image load: the bitmap for the url, or a message when it failed.
     */
    public interface ImageCallback {
        void onLoaded(String url, Bitmap bitmap);

        void onFailed(String url, String message);
    }
}
