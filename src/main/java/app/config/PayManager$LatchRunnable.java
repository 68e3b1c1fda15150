/*
 * Runnable holding a string array and a CountDownLatch for its native run; unlike
 * PayManager$ArgsRunnable it carries no order id, and it also drops the manager.
 */
package app.config;

import android.support.util._5ligu;

import java.util.concurrent.CountDownLatch;

public class PayManager$LatchRunnable implements Runnable {

    public final String[] args;
    public final CountDownLatch latch;

    static {
        _5ligu.classes2Init0(929);
    }

    public PayManager$LatchRunnable(PayManager manager, String[] args, CountDownLatch latch) {
        this.args = args;
        this.latch = latch;
    }

    @Override
    public native void run();

}
