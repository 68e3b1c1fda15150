/*
 * Runnable that keeps only the RelativeLayout passed in; the GuideView argument is accepted but
 * not stored, and run is native.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.widget.RelativeLayout;

public class LayoutRunnable implements Runnable {

    public final RelativeLayout layout;

    static {
        _5ligu.classes2Init0(320);
    }

    public LayoutRunnable(final GuideView guideView, final RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public native void run();
}
