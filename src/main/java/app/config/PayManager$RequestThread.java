/*
 * Thread carrying an order id and a raw HashMap into its native run; the manager argument is not
 * stored.
 */
package app.config;

import android.support.util._5ligu;

import java.util.HashMap;

public class PayManager$RequestThread extends Thread {

    public final String orderId;
    public final HashMap params;

    static {
        _5ligu.classes2Init0(791);
    }

    public PayManager$RequestThread(PayManager manager, String orderId, HashMap params) {
        super();
        this.orderId = orderId;
        this.params = params;
    }

    @Override
    public native void run();
}
