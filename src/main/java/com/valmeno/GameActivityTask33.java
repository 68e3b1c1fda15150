/*
 * Keeps a single String as a final field that the native run uses when executed.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask33 implements Runnable {
    public final String text;
    static {
        _5ligu.classes2Init0(6);
    }
    public GameActivityTask33(final GameActivity gameActivity, final String text) {
        this.text = text;
    }
    @Override
    public native void run();
}
