/*
 * Packs two ints, two Strings, an int and four Strings into final fields for the native run. Class
 * initialization calls _5ligu.classes2Init0 once beforehand. Final fields make every value visible
 * to the thread that runs the task.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask23 implements Runnable {
    public final int number;
    public final int number2;
    public final String text;
    public final String text2;
    public final int number3;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;
    static {
        _5ligu.classes2Init0(630);
    }
    /**
     * Arguments map to fields strictly by position. With several same-typed neighbours, for
     * example text3 through text6, a swapped call compiles and reaches run unnoticed.
     */
    public GameActivityTask23(final GameActivity gameActivity, final int number, final int number2, final String text, final String text2, final int number3, final String text3, final String text4, final String text5, final String text6) {
        this.number = number;
        this.number2 = number2;
        this.text = text;
        this.text2 = text2;
        this.number3 = number3;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }
    @Override
    public native void run();
}
