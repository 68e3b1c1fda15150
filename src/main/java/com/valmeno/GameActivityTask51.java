/*
 * Holds a String, an int and another String in final fields. Swapping the two Strings at a call
 * site compiles but reverses what the native run reads.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask51 implements Runnable {
    public final String text;
    public final int number;
    public final String text2;
    static {
        _5ligu.classes2Init0(177);
    }
    public GameActivityTask51(final GameActivity gameActivity, final String text, final int number, final String text2) {
        this.text = text;
        this.number = number;
        this.text2 = text2;
    }
    @Override
    public native void run();
}
