// Stand-in for the ad engine's instance factory (outside ad SDK, no ad service here): every
// instance it hands back reports "no ad" to the listener its facade registered.
package ad.sdk.core.internal.instance;

import android.content.Context;

import ad.express.ExpressAdSize;
import ad.sdk.core.internal.event.AdEventListener;

public class AdFactory {
    private static final AdFactory INSTANCE = new AdFactory();

    public static AdFactory getInstance() {
        return INSTANCE;
    }

    public ExpressAdInstance createExpressAd(Context context, ExpressAdSize size, String slotId, String requester, String template, AdEventListener listener) {
        return new ExpressAdInstance(listener);
    }

    public SplashAdInstance createSplashAd(Context context, String slotId, String requester, String template) {
        return new SplashAdInstance();
    }
}
