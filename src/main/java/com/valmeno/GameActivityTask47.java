/*
 * Holds one int in a final field that the native run reads when executed.
 */
package com.valmeno;

import android.support.util._5ligu;

public class GameActivityTask47 implements Runnable {
    public final int number;
    static {
        _5ligu.classes2Init0(17);
    }
    public GameActivityTask47(final GameActivity gameActivity, final int number) {
        this.number = number;
    }
    @Override
    public native void run();
}
