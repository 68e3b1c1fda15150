/*
 * Click listener bound to an AppDownloadView kept in a final field; its native onClick receives
 * the clicked view.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {

    public final AppDownloadView owner;

    static {
        _5ligu.classes2Init0(792);
    }

    public OwnerClickListener(final AppDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(final View view);
}
