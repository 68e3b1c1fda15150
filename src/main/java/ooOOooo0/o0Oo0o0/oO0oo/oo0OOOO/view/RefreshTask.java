/*
 * Runnable bound to a single NativeAdViewBase fixed at construction, so work on that view can run
 * later.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view;

import android.support.util._5ligu;

public class RefreshTask implements Runnable {
    public RefreshTask(NativeAdViewBase view) {
        adView = view;
    }

    public final NativeAdViewBase adView;

    static {
        _5ligu.classes2Init0(425);
    }

    @Override
    public native void run();
}
