/*
 * Runnable with a native run and no stored state; its PayManager argument is ignored.
 */
package app.config;

import android.support.util._5ligu;

public class PayManager$StartRunnable implements Runnable {

    static {
        _5ligu.classes2Init0(902);
    }

    public PayManager$StartRunnable(PayManager manager) {

    }

    @Override
    public native void run();
}
