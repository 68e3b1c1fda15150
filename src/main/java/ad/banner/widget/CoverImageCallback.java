/*
 * Receives the result of a BitmapCache image request on behalf of a GuideView: the GuideView and
 * the target ImageView are fixed at construction, and both the success and failure paths are
 * native methods.
 */
package ad.banner.widget;

import app.image.cache.BitmapCache;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.widget.ImageView;

public class CoverImageCallback implements BitmapCache.ImageCallback {

    public final GuideView guideView;
    public final ImageView imageView;

    static {
        _5ligu.classes2Init0(973);
    }

    public CoverImageCallback(final GuideView guideView, final ImageView imageView) {
        this.guideView = guideView;
        this.imageView = imageView;
    }

    /**
     * Success gets the requested url with its bitmap, while failure gets the url with a message
     * instead.
     */
    @Override
    public native void onLoaded(final String url, final Bitmap bitmap);

    @Override
    public native void onFailed(final String url, final String message);
}
