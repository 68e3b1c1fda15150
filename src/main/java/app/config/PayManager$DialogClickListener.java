/*
 * Click listener holding a manager, a ConfigData and an ActionDialog, but no order id; its onClick
 * is native.
 */
package app.config;

import android.support.util._5ligu;
import android.view.View;

public class PayManager$DialogClickListener implements View.OnClickListener {

    public final PayManager manager;
    public final ConfigData config;
    public final ActionDialog dialog;

    static {
        _5ligu.classes2Init0(735);
    }

    /**
     * The config comes before the dialog here, the opposite of the cancel and confirm listeners,
     * so callers must not reuse their argument order.
     */
    public PayManager$DialogClickListener(PayManager manager, ConfigData config, ActionDialog dialog) {
        this.manager = manager;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View view);
}
