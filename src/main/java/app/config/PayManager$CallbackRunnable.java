/*
 * Runnable that holds another Runnable for its native run method; the PayManager constructor
 * argument is dropped.
 */
package app.config;

import android.support.util._5ligu;

public class PayManager$CallbackRunnable implements Runnable {

    public final Runnable callback;

    static {
        _5ligu.classes2Init0(484);
    }

    public PayManager$CallbackRunnable(PayManager manager, Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public native void run();
}
