// Stand-in for the ad engine's native ad view base (outside ad SDK, not in the source): a
// FrameLayout holding its ad manager and ad data; the views of ad/banner/widget fill in its hooks.
package ad.sdk.core.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import ad.sdk.core.view.NativeViewAdManager;

public abstract class NativeAdView extends FrameLayout {
    public NativeViewAdManager adManager;
    public AdItem adData;

    public NativeAdView(Context context, NativeViewAdManager adManager) {
        super(context);
        this.adManager = adManager;
    }

    public abstract void O0o0ooo0(View view);

    public abstract void OOO0OOoo();

    public abstract boolean o0Oo0o0();

    public abstract void o0o0o0O(Bitmap bitmap);

    public abstract String oOOO0OO();

    public void o0OO0o0(AdHostView dataSource, String impTrackUrl) {
    }

    public void oO0oo() {
    }

    public void ooOo0o(TextView title) {
    }

    public void ooOOooo0(AdHostView dataSource) {
    }
}
