/*
 * Image callback tied to one AppDownloadView, its AttrFrameLayout and the target ImageView, all
 * fixed at construction. onLoaded forwards the url and bitmap to native ooOoO, and onFailed
 * forwards the url and message to native oO0oo.
 */
package ad.banner.widget;

import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.widget.ImageView;

import com.kfpnwn.AttrFrameLayout;

import app.image.cache.BitmapCache.ImageCallback;

public class AppImageLoadCallback implements ImageCallback {
    public final AppDownloadView appDownloadView;
    public final AttrFrameLayout attrFrameLayout;
    public final ImageView imageView;

    static {
        _5ligu.classes2Init0(933);
    }

    public AppImageLoadCallback(AppDownloadView appDownloadView, AttrFrameLayout attrFrameLayout, ImageView imageView) {
        this.appDownloadView = appDownloadView;
        this.attrFrameLayout = attrFrameLayout;
        this.imageView = imageView;
    }

    public native void oO0oo(String url, String msg);

    public native void ooOoO(String url, Bitmap bitmap);

    /**
     * Delegates unchanged, so a null bitmap reaches ooOoO as is.
     */
    @Override
    public void onLoaded(String url, Bitmap bitmap) {
        ooOoO(url, bitmap);
    }

    @Override
    public void onFailed(String url, String message) {
        oO0oo(url, message);
    }
}
