/*
 * Click listener whose constructor accepts an ImageAdView but keeps no reference to it; onClick is
 * native.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public class ImageClickHandler implements View.OnClickListener {
    static {
        _5ligu.classes2Init0(297);
    }

    public ImageClickHandler(ImageAdView imageAdView) {}

    @Override
    public native void onClick(View v);
}
