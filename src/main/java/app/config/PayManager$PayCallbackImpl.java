/*
 * Adapts a PayManager to GameSdk.PayCallback; of its two native overrides, one receives a
 * ConfigData and the other a PayChannel.
 */
package app.config;

import android.support.util._5ligu;

import com.pay.base.PayChannel;

public class PayManager$PayCallbackImpl implements GameSdk.PayCallback {

    public final PayManager manager;

    static {
        _5ligu.classes2Init0(672);
    }

    public PayManager$PayCallbackImpl(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public native void oO0oo(ConfigData data);

    @Override
    public native void ooOoO(PayChannel payChannel);

}
