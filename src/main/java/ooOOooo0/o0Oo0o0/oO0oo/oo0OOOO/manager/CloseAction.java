/*
 * Pairs one NativeAdManager with one AdItem so the CloseListener callback can reach both from its
 * native onClose; both references are final and set only by the constructor.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.manager;

import android.support.util._5ligu;

import ad.mediation.agent.AdItem;
import ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view.CloseListener;

public class CloseAction implements CloseListener {
    public final NativeAdManager nativeAdManager;
    public final AdItem adItem;

    static {
        // Runs once when the class is initialized, so it has completed before the constructor or
        // onClose can run.
        _5ligu.classes2Init0(679);
    }

    public CloseAction(NativeAdManager adManager, AdItem adItem) {
        this.nativeAdManager = adManager;
        this.adItem = adItem;
    }

    @Override
    public native void onClose();
}
