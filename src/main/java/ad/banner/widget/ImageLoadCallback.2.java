package ad.banner.widget;

import app.image.cache.BitmapCache;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.widget.ImageView;

import com.kfpnwn.AttrFrameLayout;

/**
 * Like CoverImageCallback, but it also carries an AttrFrameLayout model. All three references are
 * fixed at construction and cannot be reassigned.
 */
public class ImageLoadCallback implements BitmapCache.ImageCallback {

    public final GuideView guideView;
    public final AttrFrameLayout model;
    public final ImageView imageView;

    static {
        _5ligu.classes2Init0(744);
    }

    public ImageLoadCallback(final GuideView guideView, final AttrFrameLayout model, final ImageView imageView) {
        this.guideView = guideView;
        this.model = model;
        this.imageView = imageView;
    }

    @Override
    public native void onLoaded(final String url, final Bitmap bitmap);

    /**
     * On failure only the url and a message arrive; no bitmap is passed.
     */
    @Override
    public native void onFailed(final String url, final String message);
}
