/*
 * Wraps one splash load request as a Runnable so it can be handed to a thread or handler. The
 * constructor captures the manager, ad id, item and host view in final fields, and the native run
 * method uses them when the task executes.
 */
package ad.reward.view;

import android.support.util._5ligu;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;

public class SplashLoadTask implements Runnable {

    public final SplashAdManager manager;

    public final String adId;

    public final AdItem adItem;

    public final AdHostView hostView;

    static {
        _5ligu.classes2Init0(867);
    }

    public SplashLoadTask(SplashAdManager manager, String adId, AdItem adItem, AdHostView layout) {
        this.manager = manager;
        this.adId = adId;
        this.adItem = adItem;
        this.hostView = layout;
    }

    @Override
    public native void run();
}
