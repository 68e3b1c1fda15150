/*
 * Captures a String, two ints and a String in final fields for the native run. Swapping either the
 * two ints or the two Strings at a call site compiles but changes what run reads.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask7 implements Runnable {
    public final String text;
    public final int number;
    public final int number2;
    public final String text2;
    static {
        _5ligu.classes2Init0(567);
    }
    public GameActivityTask7(final GameActivity gameActivity, final String text, final int number, final int number2, final String text2) {
        this.text = text;
        this.number = number;
        this.number2 = number2;
        this.text2 = text2;
    }
    @Override
    public native void run();
}
