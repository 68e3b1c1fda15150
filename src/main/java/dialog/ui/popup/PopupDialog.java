/*
 * Dialog subclass whose three constructors all call the matching Dialog constructor and then
 * oO0oo, so every instance gets the same oO0oo call however it was built. Because oO0oo runs after
 * super returns, the base Dialog is fully constructed by that point.
 */
package dialog.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.util._5ligu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupDialog extends Dialog {
    static {
        _5ligu.classes2Init0(78);
    }

    public PopupDialog(@NonNull final Context context) {
        super(context);
        this.oO0oo();
    }

    public PopupDialog(@NonNull final Context context, final int themeResId) {
        super(context, themeResId);
        this.oO0oo();
    }

    public PopupDialog(@NonNull final Context context, final boolean cancelable, @Nullable final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.oO0oo();
    }

    public native void oO0oo();
}
