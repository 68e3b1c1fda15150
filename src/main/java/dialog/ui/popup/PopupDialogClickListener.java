/*
 * Click listener holding the PopupDialog given at construction in a final field, so every click it
 * handles reaches the native onClick with that same dialog.
 */
package dialog.ui.popup;

import android.support.util._5ligu;
import android.view.View;

public class PopupDialogClickListener implements View.OnClickListener {

    public final PopupDialog dialog;

    static {
        _5ligu.classes2Init0(275);
    }

    public PopupDialogClickListener(final PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(final View v);
}
