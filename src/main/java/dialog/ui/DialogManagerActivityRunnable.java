/*
 * Binds a DialogManager to an Activity in final fields so the pair can be queued as a Runnable;
 * DialogManagerTaskRunnable wraps it.
 */
package dialog.ui;

import android.app.Activity;
import android.support.util._5ligu;

public class DialogManagerActivityRunnable implements Runnable {

    public final DialogManager dialogManager;
    public final Activity activity;

    static {
        _5ligu.classes2Init0(61);
    }

    public DialogManagerActivityRunnable(final DialogManager dialogManager, final Activity activity) {
        this.dialogManager = dialogManager;
        this.activity = activity;
    }

    @Override
    public native void run();
}
