/*
 * Holds two ints in final fields. Their order matters to the native run, and a swap at a call site
 * still compiles.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask41 implements Runnable {
    public final int number;
    public final int number2;
    static {
        _5ligu.classes2Init0(38);
    }
    public GameActivityTask41(final GameActivity gameActivity, final int number, final int number2) {
        this.number = number;
        this.number2 = number2;
    }
    @Override
    public native void run();
}
