/*
 * Connects the vivo union SDK to the PayChannel base, covering init, payment, activity lifecycle
 * hooks and user-info reporting, with almost every method native. State shared with the package's
 * small Runnable and callback classes sits in public fields: paying, state, initialized, loggedIn,
 * payCallback, a one-thread scheduler and a ScheduledTask. The anonymous listeners created during
 * field initialization hand each event to a native method. The nested LoadingDialog reads the
 * manager's payCallback while it is being constructed.
 */
package com.belralio.vivo.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.util._5ligu;

import com.pay.base.PayChannel;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import sdk.core.common.ui.tips.AccountTips.LoginTipDialog;
import app.config.ConfigData;
import app.config.GameSdk;
import sdk.core.pay.model.ServiceRequest;
import sdk.core.pay.model.ServiceResponse;
import service.callback.ServiceCallback;
import sdk.bridge.core.ResultCallback;
import app.sdk.ScheduledTask;
import dialog.callback.DialogCallback;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class VivoPayManager extends PayChannel {

    static {
        _5ligu.classes2Init0(632);
    }

    /**
     * A non-static inner class, so each LoadingDialog needs an enclosing VivoPayManager, whose
     * payCallback and O0OOO0o the constructor uses.
     */
    public class LoadingDialog {

        public String title = GameSdk.getInstance().translate(StringDecryptor.decode(new byte[]{}, 154));
        public ProgressDialog dialog;
        public String extra;
        public String subtitle;
        public String url;

        static {
            _5ligu.classes2Init0(451);
        }

        public native void ooOOooo0();

        public final native String ooOoO(int p0);

        public LoadingDialog() {
            GameSdk.getInstance().translate(StringDecryptor.decode(new byte[]{}, 95));
            this.subtitle = GameSdk.getInstance().translate(StringDecoder.decode(new byte[]{}, 231));
            // A url of 64 characters or more is cut to its first 60, so a 70-character value
            // becomes 60 characters while a 63-character one stays whole. A null return would
            // throw NullPointerException at length().
            this.url = O0OOO0o();
            if (this.url.length() >= 64) {
                this.url = this.url.substring(0, 60);
            }
            // payCallback starts as null, so it must be assigned before a dialog is built. The
            // string from ooOoO must also parse as a number, or NumberFormatException escapes the
            // constructor.
            Double.parseDouble(ooOoO(payCallback.getRegion()));
            String regionText = "" + payCallback.getRegion();
            payCallback.getHost();
            payCallback.getHost();
            this.extra = null;
        }
    }

    public VivoPayManager() {
        // decoded once; the result is not kept
        StringDecoder.decode(new byte[]{}, 143);
    }

    @Override
    public native String getFeeInfoFileName();

    @Override
    public native int getPayAttribute();

    @Override
    public native int getPayType();

    @Override
    public native boolean init(Context context);

    @Override
    public native void onActivityResult(Activity activity, int i, int i2, Intent intent);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onPayFinish(ConfigData order);

    @Override
    public native void onResume(Activity activity);


    public final native void O0ooOo();

    public final native void O0ooo0o();

    public final native boolean O0O0OOO0(Context context);

    public final native void O0OOo0O0(boolean z, int i);

    public final native void OO0O0O();

    public final native void Oo0O0O();

    public final native void OooO0();

    public final native void o0OOO0o();

    public final native void o0OooO();

    public final native void ooo0o0o(String str);

    public final native void oO();

    public final native String O0OOO0o();

    public final native String o0o0OO(Context context);

    public final native String Oo0oO0();

    public final native void ooOOoo();

    /**
     * Unlike the final helpers around it, this method can be overridden by a subclass.
     */
    public native void o0oooooo(String str, int i);

    @Override
    public native void reportUserGameInfo(String str, String str2, int i, String str3, String str4, String str5, int i2, int i3, String str6);

    @Override
    public native void pay(Activity activity, ConfigData order);


    public final int requestCode = 107;
    public final int retryLimit = 3;
    public final String channelKey = StringDecoder.decode(new byte[]{}, 12);
    public final String channelLabel = StringDecryptor.decode(new byte[]{}, 199);
    public boolean paying;
    public int state = 0;
    /**
     * The pool has a single core thread, so tasks scheduled here never overlap with each other.
     */
    public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public boolean initialized;
    public ResultCallback resultCallback;
    public ScheduledTask dataStore = new ScheduledTask();
    /**
     * Each anonymous listener here is created per manager while the fields initialize and passes
     * its event to a native method.
     */
    public LoginTipDialog payListener = new LoginTipDialog() {
        static {
            _5ligu.classes2Init0(769);
        }

        @Override
        public native void onResult(int i);
    };
    public RealNameListener realNameListener = new RealNameListener() {
        static {
            _5ligu.classes2Init0(709);
        }

        @Override
        public native void oO0oo();

        @Override
        public native void ooOoO();
    };
    public VivoPayCallback vivoPayCallback = new VivoPayCallback() {
        static {
            _5ligu.classes2Init0(149);
        }

        @Override
        public native void onVivoPayResult(int i, OrderResultInfo orderResultInfo);
    };
    public ExitListener exitListener = new ExitListener() {
        static {
            _5ligu.classes2Init0(766);
        }

        @Override
        public native void oO0oo(ServiceRequest request, ServiceResponse response);
    };

    /**
     * Stays null until assigned, and LoadingDialog's constructor dereferences it.
     */
    public ConfigData payCallback = null;
    /**
     * A boxed Boolean that starts at FALSE; if it were set to null, unboxing it in a condition
     * would throw NullPointerException.
     */
    public Boolean loggedIn = Boolean.FALSE;

}
