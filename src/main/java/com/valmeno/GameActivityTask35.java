/*
 * Keeps the caller's HashMap reference, so changes to that map before the native run executes are
 * seen through the field.
 */
package com.valmeno;

import android.support.util._5ligu;

import java.util.HashMap;

public class GameActivityTask35 implements Runnable {
    public final HashMap map;
    static {
        _5ligu.classes2Init0(368);
    }
    public GameActivityTask35(final GameActivity gameActivity, final HashMap map) {
        this.map = map;
    }
    @Override
    public native void run();
}
