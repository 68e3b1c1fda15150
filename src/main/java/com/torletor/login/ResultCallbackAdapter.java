package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

/**
 * An OnResultCallback whose constructor takes a SocialLoginManager but stores nothing. Its native
 * onResult receives only the LoginResult.
 */
public class ResultCallbackAdapter implements OnResultCallback {

    static {
        _5ligu.classes2Init0(646);
    }

    public ResultCallbackAdapter(SocialLoginManager manager) {
    }

    @Override
    public native void onResult(LoginResult result);
}
