/*
 * Adapts a PayManager to GameSdk.ResultCallback through one native method that receives a
 * ConfigData.
 */
package app.config;

import android.support.util._5ligu;

public class PayManager$ResultHandler implements GameSdk.ResultCallback {

    public final PayManager manager;

    static {
        _5ligu.classes2Init0(240);
    }

    public PayManager$ResultHandler(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public native void oO0oo(ConfigData data);

}
