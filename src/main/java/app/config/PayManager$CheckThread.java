/*
 * Thread subclass giving its native run method a manager and an order id; calling start(), not
 * run(), puts that work on a new thread.
 */
package app.config;

import android.support.util._5ligu;

public class PayManager$CheckThread extends Thread {

    public final PayManager manager;
    public final String orderId;

    static {
        _5ligu.classes2Init0(150);
    }

    public PayManager$CheckThread(PayManager manager, String orderId) {
        super();
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public native void run();

}
