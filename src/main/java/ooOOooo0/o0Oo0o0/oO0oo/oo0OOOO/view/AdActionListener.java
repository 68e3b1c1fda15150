/*
 * Image-load callback tied to one NativeAdView and one AdHostView. Through BitmapCache's
 * ImageCallback it receives, by url, either a loaded bitmap or a failure message.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view;

import android.graphics.Bitmap;
import android.support.util._5ligu;

import ad.mediation.agent.AdHostView;
import app.image.cache.BitmapCache.ImageCallback;

public class AdActionListener implements ImageCallback {
    public AdActionListener(NativeAdView view, AdHostView host) {
        nativeAdView = view;
        adHost = host;
    }

    public final NativeAdView nativeAdView;
    public final AdHostView adHost;

    static {
        _5ligu.classes2Init0(547);
    }

    @Override
    public native void onLoaded(String url, Bitmap bitmap);

    @Override
    public native void onFailed(String url, String message);
}
