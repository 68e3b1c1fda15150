/*
 * Loads vivo splash ads and shows them in an AdHostView for a given AdItem. The public entry
 * points are loadSplash, openSplash and clearTimeOutAd, with onResume and onPause for the activity
 * lifecycle. The private steps fetchSplashAD, openAd and closeAd are also native. All of these
 * share the view cache, the current UnifiedVivoSplashAd, the current ad view and the first-entry
 * flag held in the fields below.
 */
package ad.reward.view;

import android.app.Activity;
import android.support.util._5ligu;
import android.util.SparseArray;
import android.view.View;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;

public class SplashAdManager {
    private static final String TAG = null;

    /**
     * A SparseArray maps int keys to views without boxing each key into an Integer.
     */
    private SparseArray<View> mAdViewArray = new SparseArray<>();

    private UnifiedVivoSplashAd vivoSplashAd;

    private View mAdView;
    /**
     * 是否第一次进入APP，安装后默认都为首次进入
     */
    private boolean isFirstTime = true;

    static {
        _5ligu.classes2Init0(40);
    }

    public native void loadSplash(String adId, AdItem item, AdHostView splashLayout);

    private native void fetchSplashAD(Activity activity, String adId, AdItem item, AdHostView splashLayout);

    public native void openSplash(AdItem item, AdHostView splashLayout);

    private native void openAd(View view, AdItem item, AdHostView splashLayout);

    private native void closeAd(String key, AdItem item);

    public native void clearTimeOutAd(AdItem item);

    public native void onResume();

    public native void onPause();

}
