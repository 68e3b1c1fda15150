/*
 * Click listener whose constructor takes an AppDownloadView without storing it; all click handling
 * is native.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public class InstallClickListener implements View.OnClickListener {
    static {
        _5ligu.classes2Init0(615);
    }

    public InstallClickListener(AppDownloadView appDownloadView) {}

    @Override
    public native void onClick(View v);
}
