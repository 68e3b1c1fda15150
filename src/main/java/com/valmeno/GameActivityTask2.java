/*
 * Stateless Runnable delegating entirely to its native run method.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask2 implements Runnable {
    static {
        _5ligu.classes2Init0(335);
    }
    public GameActivityTask2(final GameActivity gameActivity) {
    }
    @Override
    public native void run();
}
