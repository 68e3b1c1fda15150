/*
 * A Runnable that captures a corp id, a URL and an OnResultCallback for its native run. The
 * SocialLoginManager argument is not kept, so only those three values are carried to the thread
 * that runs it.
 */
package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.OnResultCallback;

public class StringCallbackRunnable implements Runnable {

    public final String corpId;
    public final String url;
    public final OnResultCallback callback;

    static {
        _5ligu.classes2Init0(147);
    }

    public StringCallbackRunnable(SocialLoginManager manager, String corpId, String url, OnResultCallback callback) {
        this.corpId = corpId;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public native void run();
}
