package fenmenix.ui.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import fenmenix.ui.view.NativeAdView;

/**
 * FrameLayout base of the views built for one native ad: it keeps the ad's content holder as its
 * manager; subclasses build and render the ad through the hooks below.
 */
public abstract class BaseAdView extends FrameLayout {
    public NativeAdView adManager;
    public AdItem adData;
    public Bitmap coverBitmap;

    public BaseAdView(Context context, NativeAdView adManager) {
        super(context);
        this.adManager = adManager;
    }

    public abstract void initViews();

    public abstract void onChildClick(View view);

    public abstract void onPageSelected(int index);

    public abstract boolean hasAdData();

    public abstract void onClick();

    public abstract void onShown();

    public abstract void renderAd(AdHostView host, String content);

    public abstract String getAdTitle();

    public abstract void setCoverBitmap(Bitmap bitmap);
}
