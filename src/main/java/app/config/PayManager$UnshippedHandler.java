/*
 * Implements PayManager.UnshippedCallback natively, receiving an int code and a message; it keeps
 * no reference to the manager.
 */
package app.config;

import android.support.util._5ligu;

public class PayManager$UnshippedHandler implements PayManager.UnshippedCallback {

    static {
        _5ligu.classes2Init0(219);
    }

    public PayManager$UnshippedHandler(PayManager manager) {

    }

    @Override
    public native void oO0oo(int i, String msg);

}
