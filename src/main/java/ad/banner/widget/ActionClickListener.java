/*
 * Click listener bound to one BannerAdView, which it keeps in a final field for its native onClick
 * to act on.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final BannerAdView bannerView;

    static {
        _5ligu.classes2Init0(366);
    }

    public ActionClickListener(BannerAdView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final native void onClick(View v);
}
