/*
 * Concrete-method layer over NativeAdViewBase that supplies binding, rendering, image loading and
 * layout helpers, all native. Concrete subclasses must still supply initViews, hasAdData,
 * getAdTitle, addOverlayView and setCoverBitmap. Construction runs the base constructor first,
 * which may call initViews, and then binds ad data if any exists.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import fenmenix.ui.view.NativeAdBinder;
import adsdk.platform.ads.nativead.NativeAdInfo;
import app.image.cache.BitmapCache.ImageCallback;

public abstract class NativeAdView extends NativeAdViewBase {

    static {
        _5ligu.classes2Init0(506);
    }

    public NativeAdView(@NonNull Context context, NativeAdInfo adManager) {
        // Chains as (context, null, adManager), then (context, null, 0, adManager), so every path
        // ends in the four-argument constructor.
        this(context, null, adManager);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdInfo adManager ) {
        this(context, attrs, 0, adManager);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                        NativeAdInfo adManager) {
        super(context, attrs, defStyleAttr, adManager);
        // hasAdData is abstract and is dispatched to the concrete subclass while construction is
        // still running, before that subclass's own field initializers have run.
        if(hasAdData() ){
            // The host is null at construction time, so bindAdParam must cope with a missing host
            // at this point; a real host can be supplied later through bindAdHost.
            bindAdParam(null);
        }
    }

    @Override
    public native void bindAdParam(AdHostView host);

    public native String getDescription();

    public native void addContainer(LinearLayout container);

    public native void applyTextStyle(TextView textView);

    public native ImageView createImageView(Context context, Bitmap bitmap);

    public native int getAdType(AdItem adData);

    @Override
    public native void renderAd(AdHostView host, String content);

    @Override
    public native void loadAdParam(AdHostView host);

    public native void loadImage(String url, ImageCallback listener);

    @Override
    public native void addAdView(NativeAdBinder binder);

}
