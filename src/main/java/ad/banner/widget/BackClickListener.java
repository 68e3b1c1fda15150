/*
 * Click listener built from a GuideView that it does not keep; it holds no fields, and onClick is
 * implemented natively.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public class BackClickListener implements View.OnClickListener {

    static {
        _5ligu.classes2Init0(761);
    }

    public BackClickListener(final GuideView adContentView) {
    }

    @Override
    public native void onClick(final View view);
}
