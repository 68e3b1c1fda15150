/*
 * Click listener bound at construction to one AppDownloadView, kept in a final field for its
 * native onClick handler to use.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final AppDownloadView appDownloadView;

    static {
        _5ligu.classes2Init0(623);
    }

    public DownloadClickListener(AppDownloadView appDownloadView) {
        this.appDownloadView = appDownloadView;
    }

    @Override
    public native void onClick(View v);
}
