package fenmenix.ui.view;

import android.content.Context;
import android.view.View;

import ad.mediation.agent.AdItem;
import ad.sdk.core.view.NativeViewAdManager;

/**
 * Registers one native ad item with the ad engine's view manager: the views built for it report
 * their app-info clicks through onViewClick, and read its content through the getters below.
 */
public abstract class NativeAdRegistrar extends NativeViewAdManager {
    public final Context context;
    public final AdItem adItem;

    public NativeAdRegistrar(Context context, AdItem adItem) {
        this.context = context;
        this.adItem = adItem;
    }

    public abstract View getMediaView();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getButtonText();

    /**
     * Extra data of the ad (NativeAdView.setExtraData / getExtras).
     */
    public static class Extras {
    }
}
