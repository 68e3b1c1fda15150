/*
 * A Runnable that holds a channel number and a result callback, both final. Like
 * IntCallbackRunnable, it receives a SocialLoginManager in its constructor but does not keep it.
 */
package com.torletor.login;

import android.support.util._5ligu;

import app.sdk.callback.OnResultCallback;

public class IntCallbackRunnableB implements Runnable {
    public final int channel;
    public final OnResultCallback callback;

    static {
        _5ligu.classes2Init0(226);
    }

    public IntCallbackRunnableB(SocialLoginManager manager, int channel, OnResultCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public native void run();
}
