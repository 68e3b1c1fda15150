/*
 * Captures a String and an int in final fields at construction, so the native run sees those same
 * values on whatever thread later executes this Runnable.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask1 implements Runnable {
    public final String text;
    public final int number;
    static {
        _5ligu.classes2Init0(282);
    }
    public GameActivityTask1(final GameActivity gameActivity, final String text, final int number) {
        this.text = text;
        this.number = number;
    }
    @Override
    public native void run();
}
