// Stand-in for the ad engine's native-ad manager (outside ad SDK, not in the source). A click on an
// app-info area of a native ad view is reported here; with no ad service behind it, nothing opens.
package ad.sdk.core.view;

import android.view.View;

import ad.sdk.core.view.callback.ViewClick;

public class NativeViewAdManager {
    public void onViewClick(ViewClick.Area area, View view) {
    }
}
