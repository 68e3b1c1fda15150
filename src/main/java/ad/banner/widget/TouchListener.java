/*
 * Touch listener that takes a GuideView but keeps no field; onTouch is native, and under Android
 * rules returning true marks the event as consumed.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

    static {
        _5ligu.classes2Init0(698);
    }

    public TouchListener(final GuideView contentView) {
    }

    @Override
    public native boolean onTouch(final View view, final MotionEvent event);
}
