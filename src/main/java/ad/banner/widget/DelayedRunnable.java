/*
 * Runnable that keeps one GuideView and runs native work on it whenever executed or posted.
 */
package ad.banner.widget;

import android.support.util._5ligu;

public class DelayedRunnable implements Runnable {

    public final GuideView guideView;

    static {
        _5ligu.classes2Init0(303);
    }

    public DelayedRunnable(final GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public native void run();
}
