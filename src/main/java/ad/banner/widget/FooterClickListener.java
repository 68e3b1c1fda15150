/*
 * Click listener holding the BannerAdView it was created for; the constructor only stores it, and
 * onClick is native.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public final class FooterClickListener implements View.OnClickListener {

    public final BannerAdView owner;

    static {
        _5ligu.classes2Init0(570);
    }

    public FooterClickListener(final BannerAdView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(final View view);
}
