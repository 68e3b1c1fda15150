/*
 * Click listener tied to an AppDownloadView: the constructor only stores that view in a final
 * field, and the click handling itself is a native method.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.view.View;

public final class BackClickDelegate implements View.OnClickListener {

    public final AppDownloadView owner;

    static {
        _5ligu.classes2Init0(518);
    }

    public BackClickDelegate(final AppDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(final View view);
}
