/*
 * Adapts a PayManager to GameSdk.ActionCallback; both overridden methods are native, one taking no
 * arguments and one receiving a ConfigData.
 */
package app.config;

import android.support.util._5ligu;

public class PayManager$ActionHandler implements GameSdk.ActionCallback {

    public final PayManager manager;

    static {
        _5ligu.classes2Init0(581);
    }

    public PayManager$ActionHandler(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public native void oO0oo();

    @Override
    public native void ooOoO(ConfigData parcel);

}
