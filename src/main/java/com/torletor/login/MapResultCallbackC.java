package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

/**
 * An OnResultCallback built from a MapRunnableC that it does not keep. Its native onResult
 * receives only the LoginResult.
 */
public class MapResultCallbackC implements OnResultCallback {

    static {
        _5ligu.classes2Init0(394);
    }

    public MapResultCallbackC(MapRunnableC runnable) {
    }

    @Override
    public native void onResult(LoginResult result);
}
