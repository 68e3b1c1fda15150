/*
 * Wraps one DialogManagerCallback as a Runnable, giving its native run access to that callback's
 * DialogManager and show flag.
 */
package dialog.ui;

import android.support.util._5ligu;

public class DialogManagerInnerRunnable implements Runnable {
    public final DialogManagerCallback callback;

    static {
        _5ligu.classes2Init0(136);
    }

    public DialogManagerInnerRunnable(final DialogManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void run();
}
