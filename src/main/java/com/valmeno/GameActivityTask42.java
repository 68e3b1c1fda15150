/*
 * Captures three ints and a String in final fields for the native run. Class initialization calls
 * _5ligu.classes2Init0 once before any instance exists.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask42 implements Runnable {
    public final int number;
    public final int number2;
    public final int number3;
    public final String text;
    static {
        _5ligu.classes2Init0(100);
    }
    /**
     * The three ints map by position to number through number3, so a reordered call compiles
     * without complaint.
     */
    public GameActivityTask42(final GameActivity gameActivity, final int number, final int number2, final int number3, final String text) {
        this.number = number;
        this.number2 = number2;
        this.number3 = number3;
        this.text = text;
    }
    @Override
    public native void run();
}
