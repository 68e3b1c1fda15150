package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

/**
 * An OnResultCallback that keeps the IntRunnableC passed to it, so its native onResult can reach
 * that runnable's channel when a LoginResult arrives.
 */
public class IntResultCallback implements OnResultCallback {
    public final IntRunnableC runnable;

    static {
        _5ligu.classes2Init0(291);
    }

    public IntResultCallback(IntRunnableC runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onResult(LoginResult result);
}
