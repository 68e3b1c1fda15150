package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

/**
 * An OnResultCallback that, like PairResultCallbackB, keeps an IntPairRunnableB. It has its own
 * static initializer and its own native onResult.
 */
public class PairResultCallbackC implements OnResultCallback {

    public final IntPairRunnableB runnable;

    static {
        _5ligu.classes2Init0(211);
    }

    public PairResultCallbackC(IntPairRunnableB runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onResult(LoginResult result);
}
