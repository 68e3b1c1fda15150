/*
 * A Runnable with a native run method; the instance holds no fields at all.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class ExitRunnable implements Runnable {

    static {
        _5ligu.classes2Init0(557);
    }

    // the manager is not kept
    public ExitRunnable(VivoPayManager manager) {}

    @Override
    public native void run();

}
