/*
 * Runnable that captures a manager, an ad item, a host view and a view callback, so that a later
 * run can act on all four together. The references are final and set once by the constructor.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.manager;

import android.support.util._5ligu;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view.AdViewCallback;

public class ShowAdTask implements Runnable {
    public ShowAdTask(NativeAdManager manager, AdItem adItem, AdHostView adHost, AdViewCallback viewCallBack) {
        this.nativeAdManager = manager;
        this.adItem = adItem;
        this.adHost = adHost;
        this.viewCallback = viewCallBack;
    }

    /**
     * Java assigns these final fields in the constructor even though they are declared after it.
     */
    public final NativeAdManager nativeAdManager;
    public final AdItem adItem;
    public final AdHostView adHost;
    public final AdViewCallback viewCallback;

    static {
        _5ligu.classes2Init0(610);
    }

    @Override
    public native void run();
}
