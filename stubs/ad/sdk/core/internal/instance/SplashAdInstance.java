// Stand-in for the ad engine's splash instance (outside ad SDK, no ad service here): loading or
// showing reports event 101 (no ad) to the facade's callback.
package ad.sdk.core.internal.instance;

import android.view.ViewGroup;

import ad.sdk.core.api.info.AdInfoListener;
import ad.sdk.core.internal.event.AdEvent;
import ad.sdk.core.internal.event.AdEventListener;
import ad.sdk.core.internal.load.AdLoadListener;
import ad.sdk.core.internal.util.Logger2;

public class SplashAdInstance {
    private AdEventListener callback;

    public void setCallback(AdEventListener callback) {
        this.callback = callback;
    }

    public void setLoadListener(AdLoadListener listener) {
    }

    public void setAdInfoListener(AdInfoListener listener) {
    }

    public void setRequestId(int requestId) {
    }

    public void setCache(byte[] cache) {
    }

    public void setAdType(int adType) {
    }

    public void showInstant(ViewGroup container) {
        noAd();
    }

    public void showDeferred(ViewGroup container) {
        noAd();
    }

    public void attachInstant(ViewGroup container) {
        noAd();
    }

    public void attachDeferred(ViewGroup container) {
        noAd();
    }

    public void refresh() {
        noAd();
    }

    public void showNow() {
        noAd();
    }

    public void loadNow() {
        noAd();
    }

    private void noAd() {
        if (callback != null) {
            callback.onAdEvent(new AdEvent(101, Logger2.AdErrorCodes.NO_AD));
        }
    }
}
