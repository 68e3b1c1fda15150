package ad.banner.widget;

import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kfpnwn.AttrFrameLayout;

import app.image.cache.BitmapCache.ImageCallback;

/**
 * Image callback of two views: an ImageAdView with its FrameLayout, or a GuideView with its
 * AttrFrameLayout model. The constructor used sets that view's fields and leaves the others null;
 * all references are fixed at construction and cannot be reassigned.
 */
public class ImageLoadCallback implements ImageCallback {
    public final ImageAdView imageAdView;
    public final FrameLayout frameLayout;
    public final GuideView guideView;
    public final AttrFrameLayout model;
    public final ImageView imageView;

    static {
        _5ligu.classes2Init0(322);
        _5ligu.classes2Init0(744);
    }

    public ImageLoadCallback(ImageAdView imageAdView, FrameLayout frameLayout, ImageView imageView) {
        this.imageAdView = imageAdView;
        this.frameLayout = frameLayout;
        this.guideView = null;
        this.model = null;
        this.imageView = imageView;
    }

    public ImageLoadCallback(final GuideView guideView, final AttrFrameLayout model, final ImageView imageView) {
        this.imageAdView = null;
        this.frameLayout = null;
        this.guideView = guideView;
        this.model = model;
        this.imageView = imageView;
    }

    public native void oO0oo(String url, String msg);

    public native void ooOoO(String url, Bitmap bitmap);

    @Override
    public native void onLoaded(final String url, final Bitmap bitmap);

    /**
     * On failure only the url and a message arrive; no bitmap is passed.
     */
    @Override
    public native void onFailed(final String url, final String message);
}
