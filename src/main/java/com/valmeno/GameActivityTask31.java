/*
 * A Runnable with no state that defers entirely to its native run.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask31 implements Runnable {
    static {
        _5ligu.classes2Init0(817);
    }
    public GameActivityTask31(final GameActivity gameActivity) {
    }
    @Override
    public native void run();
}
