/*
 * Keeps an int and a String in final fields so the native run sees the values given at
 * construction.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask4 implements Runnable {
    public final int number;
    public final String text;
    static {
        _5ligu.classes2Init0(313);
    }
    public GameActivityTask4(final GameActivity gameActivity, final int number, final String text) {
        this.number = number;
        this.text = text;
    }
    @Override
    public native void run();
}
