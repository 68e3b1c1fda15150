/*
 * Fieldless Runnable; running it calls the native run and nothing else.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask28 implements Runnable {
    static {
        _5ligu.classes2Init0(158);
    }
    public GameActivityTask28(final GameActivity gameActivity) {
    }
    @Override
    public native void run();
}
