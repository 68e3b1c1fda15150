package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

/**
 * An OnResultCallback holding an IntPairRunnableB in a final field. The native onResult can reach
 * the runnable's first and second values once a LoginResult comes in.
 */
public class PairResultCallbackB implements OnResultCallback {

    public final IntPairRunnableB runnable;

    static {
        _5ligu.classes2Init0(230);
    }

    public PairResultCallbackB(IntPairRunnableB runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onResult(LoginResult result);
}
