/*
 * Concrete payment channel that publishes pay type 2 and attribute 13 as public constants. Its
 * overridden getters, init and pay are native. Each nested listener captures the ConfigData,
 * PromptDialog or channel it was built with, so that native click, progress and finish handlers
 * act on that particular order. notifyResult is the one method with a Java body, and it forwards
 * straight to nativeNotifyResult.
 */
package com.pay.channel;

import android.app.Activity;
import android.content.Context;
import android.support.util._5ligu;
import android.view.View;

import com.pay.base.PayChannel;

import app.config.ConfigData;
import app.config.PromptDialog;
import app.config.ShareManager;

public class PayChannelImpl extends PayChannel {
    /**
     * A null constant, so any code building text or keys from it must allow for null.
     */
    public static final String CHANNEL_NAME = null;
    /**
     * Public constants. The overridden getPayAttribute and getPayType are native and do not read
     * these fields in Java.
     */
    public static final int PAY_ATTRIBUTE = 13;
    public static final int PAY_TYPE = 2;
    public PromptDialog feeInfo;

    static {
        _5ligu.classes2Init0(154);
    }

    @Override
    public native String getFeeInfoFileName();

    @Override
    public native boolean init(Context context);

    /**
     * Static wrapper that passes both arguments unchanged to the native method, so callers need no
     * channel instance.
     */
    public static void notifyResult(ConfigData configData, int paramNum) {
        nativeNotifyResult(configData, paramNum);
    }

    public final native boolean isFeeValid(PromptDialog promptDialog, ConfigData configData);

    public static class PayClickListener implements View.OnClickListener {
        /**
         * Holds the config data for the order this button belongs to. The channel argument is not
         * kept.
         */
        public final ConfigData c;

        static {
            _5ligu.classes2Init0(787);
        }

        public PayClickListener(PayChannelImpl channel, ConfigData configData) {
            this.c = configData;
        }

        @Override
        public native void onClick(View view);
    }

    public static class PayFinishCallback implements PayChannel.OnBasePayFinishListener {
        /**
         * Holds the PromptDialog given at construction, for use by the native onFinish.
         */
        public final PromptDialog dialog;

        static {
            _5ligu.classes2Init0(387);
        }

        public PayFinishCallback(PayChannelImpl channel, PromptDialog promptDialog) {
            this.dialog = promptDialog;
        }

        @Override
        public native void onFinish(ConfigData configData);
    }

    public static class PayResultCallback implements ShareManager.ProgressCallback {
        /**
         * Unlike the other nested listeners, this one keeps the channel itself rather than
         * per-order data.
         */
        public final PayChannelImpl channel;

        static {
            _5ligu.classes2Init0(480);
        }

        public PayResultCallback(PayChannelImpl channel) {
            this.channel = channel;
        }

        @Override
        public native void onProgress(ConfigData configData);
    }

    public static class PayFinishAdapter implements PayChannel.OnBasePayFinishListener {
        public final PromptDialog dialog;

        static {
            _5ligu.classes2Init0(492);
        }

        public PayFinishAdapter(PayChannelImpl channel, PromptDialog promptDialog) {
            this.dialog = promptDialog;
        }

        @Override
        public native void onFinish(ConfigData configData);
    }

    @Override
    public native int getPayAttribute();

    @Override
    public native int getPayType();

    public static class RetryClickListener implements View.OnClickListener {
        /**
         * Same shape as PayClickListener: only the ConfigData is stored, for the native onClick.
         */
        public final ConfigData c;

        static {
            _5ligu.classes2Init0(1004);
        }

        public RetryClickListener(PayChannelImpl channel, ConfigData configData) {
            this.c = configData;
        }


        @Override
        public native void onClick(View view);
    }

    public final native boolean checkDialog(PromptDialog promptDialog, ConfigData configData);

    public final native String resolveFeeKey(ConfigData configData, int paramNum);

    public static native void nativeNotifyResult(ConfigData configData, int paramNum);

    @Override
    public native void pay(Activity activity, ConfigData configData);
}
