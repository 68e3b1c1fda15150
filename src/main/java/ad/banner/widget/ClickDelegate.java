/*
 * Click listener that keeps the BannerAdView it was built with in a final field, while onClick
 * itself is native and gets only the clicked view.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public final class ClickDelegate implements View.OnClickListener {

    public final BannerAdView owner;

    static {
        _5ligu.classes2Init0(874);
    }

    public ClickDelegate(final BannerAdView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(final View view);
}
