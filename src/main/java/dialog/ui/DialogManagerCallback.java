/*
 * Registration callback fixed at construction to one DialogManager and one show flag, so its
 * native handler sees the same pair every time it fires; DialogManagerInnerRunnable wraps it as a
 * Runnable.
 */
package dialog.ui;

import android.support.util._5ligu;

import sdk.core.api.common.register.Registrar;
import sdk.core.api.common.register.RegisterConfig;
import sdk.core.api.common.register.RegisterSpec;

public class DialogManagerCallback implements Registrar.RegisterCallback {
    public final DialogManager dialogManager;
    public final boolean show;

    static {
        _5ligu.classes2Init0(115);
    }

    public DialogManagerCallback(final DialogManager dialogManager, final boolean show) {
        this.dialogManager = dialogManager;
        this.show = show;
    }

    @Override
    public native void oO0oo(final RegisterSpec spec, final RegisterConfig config);
}
