/*
 * Implements DialogCallback with a native onDialogResult that receives a PayRequest and an
 * OrderParams; the manager passed to the constructor is discarded.
 */
package app.config;

import android.support.util._5ligu;

import dialog.callback.DialogCallback;
import pay.order.OrderParams;
import pay.order.PayRequest;

public class PayManager$DialogHandler implements DialogCallback {

    static {
        _5ligu.classes2Init0(168);
    }

    public PayManager$DialogHandler(PayManager manager) {

    }

    @Override
    public native void onDialogResult(PayRequest payRequest, OrderParams callback);

}
