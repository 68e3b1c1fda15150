/*
 * Captures a String, an int, two Strings, an int and four Strings in final fields for the native
 * run. The static block calls _5ligu.classes2Init0 once before first use.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask27 implements Runnable {
    public final String text;
    public final int number;
    public final String text2;
    public final String text3;
    public final int number2;
    public final String text4;
    public final String text5;
    public final String text6;
    public final String text7;
    static {
        _5ligu.classes2Init0(345);
    }
    /**
     * Values are stored by position. Adjacent Strings such as text4 through text7 can be swapped
     * at a call site without a compile error, and run would then read them in the wrong places.
     */
    public GameActivityTask27(final GameActivity gameActivity, final String text, final int number, final String text2, final String text3, final int number2, final String text4, final String text5, final String text6, final String text7) {
        this.text = text;
        this.number = number;
        this.text2 = text2;
        this.text3 = text3;
        this.number2 = number2;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }
    @Override
    public native void run();
}
