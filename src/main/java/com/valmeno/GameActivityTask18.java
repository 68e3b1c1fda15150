/*
 * A Runnable without state; its native run is the whole behaviour.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask18 implements Runnable {
    static {
        _5ligu.classes2Init0(208);
    }
    public GameActivityTask18(final GameActivity gameActivity) {
    }
    @Override
    public native void run();
}
