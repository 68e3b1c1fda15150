/*
 * Holds two Strings in final fields so the native run reads the values fixed at construction, on
 * any thread.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask15 implements Runnable {
    public final String text;
    public final String text2;

    static {
        _5ligu.classes2Init0(119);
    }

    public GameActivityTask15(final GameActivity gameActivity, final String text, final String text2) {
        this.text = text;
        this.text2 = text2;
    }
    @Override
    public native void run();
}
