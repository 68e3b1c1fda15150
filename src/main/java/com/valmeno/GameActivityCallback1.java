/*
 * Implements ResultCallback.Callback by keeping the given GameActivity in a final field that the
 * native onDone can read when the callback fires.
 */
package com.valmeno;

import android.support.util._5ligu;

import app.lifecycle.hook.ResultCallback;

public class GameActivityCallback1 implements ResultCallback.Callback {
    /**
     * Final and assigned once, so any thread that sees this object also sees the activity
     * reference.
     */
    public final GameActivity gameActivity;
    static {
        _5ligu.classes2Init0(138);
    }
    public GameActivityCallback1(final GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }
    @Override
    public native void onDone();
}
