package com.torletor.login;

import android.support.util._5ligu;

import java.util.HashMap;

import app.sdk.callback.OnResultCallback;

/**
 * A Runnable that holds a HashMap and a callback in final fields. The map is the caller's own
 * instance, not a copy, so edits made to it later are seen when the native run executes.
 */
public class MapCallbackRunnableB implements Runnable {
    public final HashMap params;
    public final OnResultCallback callback;

    static {
        _5ligu.classes2Init0(321);
    }

    public MapCallbackRunnableB(SocialLoginManager manager, HashMap params, OnResultCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public native void run();
}
