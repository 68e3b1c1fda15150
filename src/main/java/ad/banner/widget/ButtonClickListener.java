/*
 * Click listener built from a GuideView that it does not store; with no fields, its native onClick
 * receives only the clicked view.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    static {
        _5ligu.classes2Init0(67);
    }

    public ButtonClickListener(final GuideView adContentView) {
    }

    @Override
    public native void onClick(final View view);
}
