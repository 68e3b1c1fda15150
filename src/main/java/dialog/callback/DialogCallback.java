/*
 * Single-method interface, so a lambda can receive a PayRequest paired with OrderParams.
 */
package dialog.callback;

import pay.order.OrderParams;
import pay.order.PayRequest;

public interface DialogCallback {
    void onDialogResult(final PayRequest request, final OrderParams result);
}
