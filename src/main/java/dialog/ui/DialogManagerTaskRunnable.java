/*
 * Wraps a DialogManagerActivityRunnable in a second Runnable whose native run reaches the
 * DialogManager and Activity through that wrapped object.
 */
package dialog.ui;

import android.support.util._5ligu;

public class DialogManagerTaskRunnable implements Runnable {
    public final DialogManagerActivityRunnable activityRunnable;

    static {
        _5ligu.classes2Init0(462);
    }

    public DialogManagerTaskRunnable(final DialogManagerActivityRunnable activityRunnable) {
        this.activityRunnable = activityRunnable;
    }

    @Override
    public native void run();
}
