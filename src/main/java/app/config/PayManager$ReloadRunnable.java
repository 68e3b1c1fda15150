/*
 * Runnable that keeps a final PayManager reference for its native run method.
 */
package app.config;

import android.support.util._5ligu;

public class PayManager$ReloadRunnable implements Runnable {

    public final PayManager manager;

    static {
        _5ligu.classes2Init0(738);
    }

    public PayManager$ReloadRunnable(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}
