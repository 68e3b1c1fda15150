// Stand-in for the ad platform's native splash view (outside ad service, not in the source): the
// native ad manager only holds one.
package adsdk.platform.ads.nativead.splash;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeSplashView extends FrameLayout {
    public NativeSplashView(Context context) {
        super(context);
    }
}
