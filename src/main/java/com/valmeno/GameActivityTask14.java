/*
 * A Runnable with no fields whose native run does all the work when executed.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask14 implements Runnable {
    static {
        _5ligu.classes2Init0(113);
    }
    public GameActivityTask14(final GameActivity gameActivity) {
    }
    @Override
    public native void run();
}
