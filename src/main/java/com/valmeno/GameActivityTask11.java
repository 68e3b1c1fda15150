/*
 * A Runnable that fixes one String and three ints at construction for its native run. Class
 * initialization calls _5ligu.classes2Init0 once before the first instance exists.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask11 implements Runnable {
    public final String text;
    public final int number;
    public final int number2;
    public final int number3;
    static {
        _5ligu.classes2Init0(549);
    }
    /**
     * The three ints are stored in argument order, so swapping two of them at a call site still
     * compiles but changes what run sees.
     */
    public GameActivityTask11(final GameActivity gameActivity, final String text, final int number, final int number2, final int number3) {
        this.text = text;
        this.number = number;
        this.number2 = number2;
        this.number3 = number3;
    }
    @Override
    public native void run();
}
