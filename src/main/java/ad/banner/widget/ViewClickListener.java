/*
 * Click listener that stores the GuideView it was built with in a final field, while the handling
 * of each click is native.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public class ViewClickListener implements View.OnClickListener {

    public final GuideView guideView;

    static {
        _5ligu.classes2Init0(214);
    }

    public ViewClickListener(final GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public native void onClick(final View view);
}
