/*
 * Click listener that keeps a final BannerAdView reference for its native onClick; it adds no
 * other state.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public class ClickHandler implements View.OnClickListener {
    public final BannerAdView bannerAdView;

    static {
        _5ligu.classes2Init0(342);
    }

    public ClickHandler(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    @Override
    public native void onClick(View v);
}
