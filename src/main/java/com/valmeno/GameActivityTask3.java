/*
 * Fixes a String, an int, two Strings, an int and three Strings in final fields so the native run
 * reads exactly those values on whatever thread executes it.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask3 implements Runnable {
    public final String text;
    public final int number;
    public final String text2;
    public final String text3;
    public final int number2;
    public final String text4;
    public final String text5;
    public final String text6;
    static {
        _5ligu.classes2Init0(301);
    }
    /**
     * Assignment follows argument order. Same-typed neighbours, such as text2 and text3 or text4
     * through text6, swap silently if a call site reorders them.
     */
    public GameActivityTask3(final GameActivity gameActivity, final String text, final int number, final String text2, final String text3, final int number2, final String text4, final String text5, final String text6) {
        this.text = text;
        this.number = number;
        this.text2 = text2;
        this.text3 = text3;
        this.number2 = number2;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }
    @Override
    public native void run();
}
