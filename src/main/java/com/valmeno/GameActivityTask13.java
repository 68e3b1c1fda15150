/*
 * Captures an int and a HashMap for the native run. The field keeps the caller's map reference, so
 * changes to that map before run executes are seen through it.
 */
package com.valmeno;

import android.support.util._5ligu;

import java.util.HashMap;

public class GameActivityTask13 implements Runnable {
    public final int number;
    public final HashMap map;
    static {
        _5ligu.classes2Init0(865);
    }
    public GameActivityTask13(final GameActivity gameActivity, final int number, final HashMap map) {
        this.number = number;
        this.map = map;
    }
    @Override
    public native void run();
}
