package ad.banner.widget;

import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.cache.ImageCallback;

public class ImageLoadCallback implements ImageCallback {
    public final ImageAdView imageAdView;
    public final FrameLayout frameLayout;
    public final ImageView imageView;

    static {
        _5ligu.classes2Init0(322);
    }

    public ImageLoadCallback(ImageAdView imageAdView, FrameLayout frameLayout, ImageView imageView) {
        this.imageAdView = imageAdView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    @Override
    public native void oO0oo(String url, String msg);

    @Override
    public native void ooOoO(String url, Bitmap bitmap);
}
