/*
 * Carries one String and five ints in final fields for its native run. The class initializer calls
 * _5ligu.classes2Init0 before any instance is built.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask12 implements Runnable {
    public final String text;
    public final int number;
    public final int number2;
    public final int number3;
    public final int number4;
    public final int number5;
    static {
        _5ligu.classes2Init0(838);
    }
    /**
     * The five ints share a type, so a call site that swaps two of them still compiles but feeds
     * run the wrong fields. Keep the argument order matched to number through number5.
     */
    public GameActivityTask12(final GameActivity gameActivity, final String text, final int number, final int number2, final int number3, final int number4, final int number5) {
        this.text = text;
        this.number = number;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
        this.number5 = number5;
    }
    @Override
    public native void run();
}
