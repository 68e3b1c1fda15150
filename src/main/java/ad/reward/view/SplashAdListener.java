/*
 * Receives splash ad callbacks from the vivo unified splash SDK and ties each one to the manager,
 * ad item, ad id and host view the listener was built with. The constructor stores all four in
 * final fields. The six callback methods are declared native and run when the SDK reports that the
 * ad was shown, became ready, was clicked, failed, was skipped or timed out.
 */
package ad.reward.view;

import android.support.util._5ligu;
import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;

public class SplashAdListener implements UnifiedVivoSplashAdListener {

    public final SplashAdManager manager;

    public final AdItem adItem;

    public final String adId;

    public final AdHostView hostView;

    static {
        // Runs once when the class is loaded, before the constructor or any callback can be
        // reached.
        _5ligu.classes2Init0(849);
    }

    public SplashAdListener(SplashAdManager manager, AdItem item, String adId, AdHostView layout) {
        this.manager = manager;
        this.adItem = item;
        this.adId = adId;
        this.hostView = layout;
    }

    @Override
    public native void onAdShow();

    @Override
    public native void onAdReady(View adView);

    @Override
    public native void onAdClick();

    @Override
    public native void onAdFailed(VivoAdError vivoAdError);

    @Override
    public native void onAdSkip();

    @Override
    public native void onAdTimeOver();
}
