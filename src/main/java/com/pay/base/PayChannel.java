/*
 * Abstract base for a payment channel. Subclasses supply the fee file name, pay type, pay
 * attribute, init and pay. Fee lookup, Activity lifecycle forwarding, finish notification and user
 * reporting are native. State visible to both sides sits in public and private fields: the init
 * flags, the fee store, the agent record and the finish listener. Nested Runnable tasks carry an
 * order id into native run bodies, and ProcessPayTask passes itself to a dialog callback.
 */
package com.pay.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util._5ligu;

import dialog.callback.DialogCallback;
import app.config.ConfigData;
import app.config.ConfigStore;
import app.config.SettingsStore;
import app.config.ShareManager;
import pay.order.OrderParams;
import pay.order.PayRequest;

public abstract class PayChannel {
    /**
     * Starts false. No Java code in this class assigns it, so any change happens inside native
     * methods.
     */
    private boolean mInitFinished = false;
    /**
     * Public and initially null, so code that reads it directly rather than through getFeeInfo
     * must allow for null.
     */
    public ConfigStore mFeeInfo = null;
    public boolean mIsInited = false;
    /**
     * Starts null. Only the native setOnBasePayFinish and getOnBasePayFinish touch it.
     */
    private OnBasePayFinishListener onBasePayFinish;
    public SettingsStore mPayAgentRecord = null;
    /**
     * Volatile, so a replacement written on one thread is seen by others. The anonymous callback's
     * onResult is native and receives a request together with its order parameters.
     */
    private volatile ShareManager.ResultCallback mLaunchConsumeListener = new ShareManager.ResultCallback() {
        static {
            _5ligu.classes2Init0(314);
        }

        @Override
        public native void onResult(PayRequest payRequest, OrderParams orderParams);
    };

    static {
        _5ligu.classes2Init0(389);
    }

    public native ConfigStore getFeeInfo();

    public abstract String getFeeInfoFileName();

    public native String getFeeInfoString();

    public native String getMarketPackage();

    public native OnBasePayFinishListener getOnBasePayFinish();

    public abstract int getPayAttribute();

    public abstract int getPayType();

    public abstract boolean init(Context context);

    public native boolean initFeeInfo(Context context);

    public native boolean initFeeInfo(Context context, String feeFileName);

    public native boolean isInitFinished();

    public native boolean isInited();

    public native boolean isSupportLogin();

    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void onCreate(Activity activity);

    public native void onDestroy(Activity activity);

    public native void onInitFinish();

    public native void onNewIntent(Activity activity, Intent intent);

    public native void onNewIntent(Intent intent);

    public native void onPause(Activity activity);

    public native void onPayFinish(ConfigData configData);

    public native void onRestart(Activity activity);

    public native void onResume(Activity activity);

    public native void onStart(Activity activity);

    public native void onStop(Activity activity);

    public native boolean haveFeeItem(String itemCode);

    public native boolean haveFeeItem(String itemCode, int payType);

    public abstract void pay(Activity activity, ConfigData configData);

    public native void reportUserGameInfo(String account, String userName, int userLevel, String serverId, String serverName, String gameRole, int hidLevel, int remainGemCount, String alternateRole);

    public native void setOnBasePayFinish(OnBasePayFinishListener listener);

    public native void showText(String text);

/**
 * Receives the ConfigData of a finished payment. PayChannelImpl supplies two implementations, and
 * each holds a PromptDialog.
 */
public interface OnBasePayFinishListener {
    void onFinish(ConfigData configData);
}

public static class PaySuccessTask implements Runnable {
    /**
     * Final, so the native run body sees the order id fixed at construction. The channel argument
     * is not stored.
     */
    public final String orderId;

    static {
        _5ligu.classes2Init0(478);
    }

    public PaySuccessTask(PayChannel channel, String orderId) {
        this.orderId = orderId;
    }

    @Override
    public native void run();
}

public static class ProcessPayTask implements Runnable {
    public final String orderId;

    static {
        _5ligu.classes2Init0(712);
    }

    /**
     * As with PaySuccessTask, only the order id is kept from the constructor arguments.
     */
    public ProcessPayTask(PayChannel channel, String orderId) {
        this.orderId = orderId;
    }

    @Override
    public native void run();

    /**
     * Bound to one ProcessPayTask through taskAccess, so the native dialog result handler can
     * reach that task's order id.
     */
    public static class LaunchConsumeCallback implements DialogCallback {
        public final ProcessPayTask taskAccess;

        static {
            _5ligu.classes2Init0(748);
        }

        public LaunchConsumeCallback(ProcessPayTask task) {
            this.taskAccess = task;
        }

        @Override
        public native void onDialogResult(PayRequest payRequest, OrderParams orderParams);
    }
}

private native void processPaySuccess(String orderId, int paramNum);
}
