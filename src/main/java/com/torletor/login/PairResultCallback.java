package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

/**
 * An OnResultCallback that keeps the IntPairRunnable it was built with, so its native onResult can
 * read that runnable's two ints when a result arrives.
 */
public class PairResultCallback implements OnResultCallback {

    public final IntPairRunnable runnable;

    static {
        _5ligu.classes2Init0(644);
    }

    public PairResultCallback(IntPairRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onResult(LoginResult result);
}
