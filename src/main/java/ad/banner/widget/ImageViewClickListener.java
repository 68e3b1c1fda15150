/*
 * Click listener that stores one ImageAdView in a final field at construction for its native
 * onClick to use on taps.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public class ImageViewClickListener implements View.OnClickListener {
    public final ImageAdView imageAdView;

    static {
        _5ligu.classes2Init0(269);
    }

    public ImageViewClickListener(ImageAdView imageAdView) {
        this.imageAdView = imageAdView;
    }

    @Override
    public native void onClick(View v);
}
