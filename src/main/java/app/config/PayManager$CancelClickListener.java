/*
 * View click listener whose native onClick has the manager, an ActionDialog, its ConfigData and an
 * order id available as final fields.
 */
package app.config;

import android.support.util._5ligu;
import android.view.View;

/**
 * 延期取消按钮
 */
public class PayManager$CancelClickListener implements View.OnClickListener {

    public final PayManager manager;
    public final ActionDialog dialog;
    public final ConfigData config;
    public final String orderId;

    static {
        _5ligu.classes2Init0(696);
    }

    /**
     * The dialog comes before the config here, the reverse of PayManager$DialogClickListener;
     * because the two types differ, swapping them at a call site fails to compile.
     */
    public PayManager$CancelClickListener(PayManager manager, ActionDialog dialog, ConfigData config, String orderId) {
        this.manager = manager;
        this.dialog = dialog;
        this.config = config;
        this.orderId = orderId;
    }

    @Override
    public native void onClick(View view);
}
