/*
 * Pre-draw callback holding a GuideView and an AttrFrameLayout model fixed at construction.
 * onPreDraw is native, and under the Android contract its result decides whether the pending frame
 * is drawn, with false cancelling it.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.ViewTreeObserver;

import com.kfpnwn.AttrFrameLayout;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final GuideView guideView;
    public final AttrFrameLayout model;

    static {
        _5ligu.classes2Init0(254);
    }

    public PreDrawListener(final GuideView guideView, final AttrFrameLayout model) {
        this.guideView = guideView;
        this.model = model;
    }

    @Override
    public native boolean onPreDraw();
}
