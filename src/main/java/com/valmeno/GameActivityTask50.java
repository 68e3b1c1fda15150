/*
 * Stores a String and four ints in final fields for the native run. The static block calls
 * _5ligu.classes2Init0 once before first use.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask50 implements Runnable {
    public final String text;
    public final int number;
    public final int number2;
    public final int number3;
    public final int number4;
    static {
        _5ligu.classes2Init0(598);
    }
    /**
     * Ints are assigned by position, so a call that swaps two of the four still compiles but feeds
     * run mismatched values.
     */
    public GameActivityTask50(final GameActivity gameActivity, final String text, final int number, final int number2, final int number3, final int number4) {
        this.text = text;
        this.number = number;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
    }
    @Override
    public native void run();
}
