/*
 * A Runnable that captures two ints for its native run. PairResultCallback holds a reference to an
 * instance of it. The manager argument is not kept.
 */
package com.torletor.login;

import android.support.util._5ligu;

public class IntPairRunnable implements Runnable {
    public final int first;
    public final int second;

    static {
        _5ligu.classes2Init0(914);
    }

    public IntPairRunnable(SocialLoginManager manager, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
