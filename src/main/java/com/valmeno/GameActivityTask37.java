/*
 * A stateless Runnable whose native run does the work when executed.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask37 implements Runnable {
    static {
        _5ligu.classes2Init0(248);
    }
    public GameActivityTask37(final GameActivity gameActivity) {
    }
    @Override
    public native void run();
}
