/*
 * Runnable bundling an order id, a string array and a CountDownLatch for its native run method.
 */
package app.config;

import android.support.util._5ligu;

import java.util.concurrent.CountDownLatch;

public class PayManager$ArgsRunnable implements Runnable {

    public final String orderId;
    public final String[] args;
    public final CountDownLatch latch;

    static {
        _5ligu.classes2Init0(327);
    }

    /**
     * The PayManager argument is accepted but not stored; the array and the latch are kept by
     * reference, not copied.
     */
    public PayManager$ArgsRunnable(PayManager manager, String orderId, String[] args, CountDownLatch latch) {
        this.orderId = orderId;
        this.args = args;
        this.latch = latch;
    }

    @Override
    public native void run();
}
