/*
 * Abstract FrameLayout base for native ad views. It holds the ad info, the ad item or items, child
 * views, the close listener, an animator and a cover bitmap. The constructor copies the ad item
 * out of the NativeAdInfo and builds the views only when one is present. Subclasses implement the
 * abstract build and bind steps, while the AdViewCallback methods and the state handling are
 * native.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import fenmenix.ui.view.NativeAdBinder;
import fenmenix.ui.view.NativeAdBinder.LayoutConfig;
import adsdk.platform.ads.nativead.NativeAdInfo;

public abstract class NativeAdViewBase extends FrameLayout implements AdViewCallback {

    public NativeAdInfo adManager;
    /**
     * Initialized at declaration, so it already exists when the constructor calls initViews.
     */
    public List<View> childViews = new ArrayList<>();

    public CloseListener closeListener;
    public Animator animator;
    public List<NativeAdInfo> adViewList;
    public AdItem adData;
    public List<AdItem> adDataList;

    public boolean isAttached;
    public LayoutConfig adListener;
    public Bitmap coverBitmap;

    static {
        _5ligu.classes2Init0(569);
    }

    public NativeAdViewBase(@NonNull Context context, NativeAdInfo adManager) {
        this(context, null, adManager);
    }

    public NativeAdViewBase(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdInfo adManager) {
        this(context, attrs, 0, adManager);
    }

    /**
     * All the shorter constructors funnel into this one, with null attrs and 0 defStyleAttr by
     * default.
     */
    public NativeAdViewBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                   NativeAdInfo adManager) {
        super(context, attrs, defStyleAttr);
        // Stored even when null, so adManager always holds the argument.
        this.adManager = adManager;
        // For example, when adManager is null, or getADParam() returns null, adData stays null and
        // initViews is skipped. When getADParam() returns an item, adData takes it and initViews
        // runs.
        if (adManager != null && adManager.getADParam() != null) {
            this.adManager = adManager;
            adData = adManager.getADParam();
            // This is a subclass override called from a constructor. It runs before the subclass's
            // field initializers, but after this class's own fields such as childViews are in
            // place.
            initViews();
        }
    }

    public abstract void bindAdParam(AdHostView host);
    public abstract void loadAdParam(AdHostView host);

    public abstract void renderAd(AdHostView host, String content);

    public abstract void addAdView(NativeAdBinder adViewHolder);
    public abstract void addOverlayView(View childView);

    public abstract void initViews();

    public abstract String getAdTitle();

    /**
     * NativeAdView checks this during construction to decide whether to bind ad data right away.
     */
    public abstract  boolean hasAdData();


    public native boolean isAdReady() ;

    public native void onAdStateChanged(int flag);

    public abstract void setCoverBitmap(Bitmap bitmap);

    @Override
    public native void refreshAd() ;

    @Override
    public native void bindAdHost(AdHostView host) ;

    @Override
    public native void setCloseListener(CloseListener listener);

    @Override
    public native void onClick();


    @Override
    public native void onDetachedFromWindow();
}
