/*
 * Stateless ResultCallback.Listener: all work happens in the native onResult(boolean, String). A
 * static block runs _5ligu.classes2Init0 once when the class first loads.
 */
package com.valmeno;

import android.support.util._5ligu;

import app.lifecycle.hook.ResultCallback;

public class GameActivityListener2 implements ResultCallback.Listener {
    static {
        _5ligu.classes2Init0(82);
    }
    public GameActivityListener2(final GameActivity gameActivity) {
    }
    @Override
    public native void onResult(final boolean b, final String s);
}
