/*
 * Runnable bound to a single GuideView; the constructor only stores it, and run is native.
 */
package ad.banner.widget;

import android.support.util._5ligu;

public class ReloadRunnable implements Runnable {

    public final GuideView guideView;

    static {
        _5ligu.classes2Init0(553);
    }

    public ReloadRunnable(final GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public native void run();
}
