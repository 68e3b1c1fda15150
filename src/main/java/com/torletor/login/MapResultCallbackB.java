package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

/**
 * An OnResultCallback that takes a MapRunnableB when built but discards it, so the instance holds
 * no fields at all.
 */
public class MapResultCallbackB implements OnResultCallback {

    static {
        _5ligu.classes2Init0(69);
    }

    public MapResultCallbackB(MapRunnableB runnable) {
    }

    @Override
    public native void onResult(LoginResult result);
}
