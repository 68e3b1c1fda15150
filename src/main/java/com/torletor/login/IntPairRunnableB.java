/*
 * A Runnable that stores two final ints for its native run. Both PairResultCallbackB and
 * PairResultCallbackC hold instances of it, and neither keeps the manager.
 */
package com.torletor.login;

import android.support.util._5ligu;

public class IntPairRunnableB implements Runnable {
    public final int first;
    public final int second;

    static {
        _5ligu.classes2Init0(173);
    }

    public IntPairRunnableB(SocialLoginManager manager, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
