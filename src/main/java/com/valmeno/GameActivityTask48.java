/*
 * Captures an int, a String, a long, another int and a HashMap for the native run. The map field
 * keeps the caller's reference, so later changes to that map are seen when run executes.
 */
package com.valmeno;

import android.support.util._5ligu;

import java.util.HashMap;

public class GameActivityTask48 implements Runnable {
    public final int number;
    public final String text;
    public final long time;
    public final int number2;
    public final HashMap map;
    static {
        _5ligu.classes2Init0(486);
    }
    /**
     * The two ints sit apart in the argument list, with number first and number2 after time, so
     * passing them in the wrong slots still compiles.
     */
    public GameActivityTask48(final GameActivity gameActivity, final int number, final String text, final long time, final int number2, final HashMap map) {
        this.number = number;
        this.text = text;
        this.time = time;
        this.number2 = number2;
        this.map = map;
    }

    @Override
    public native void run();
}
