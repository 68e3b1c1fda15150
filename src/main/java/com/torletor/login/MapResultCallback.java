package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

/**
 * An OnResultCallback whose constructor takes a MapRunnable but stores nothing, so its native
 * onResult keeps no link to that runnable.
 */
public class MapResultCallback implements OnResultCallback {

    static {
        _5ligu.classes2Init0(834);
    }

    public MapResultCallback(MapRunnable runnable) {
    }

    @Override
    public native void onResult(LoginResult result);
}
