/*
 * A Runnable with a native run method and no instance fields of its own.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class ExitHandler implements Runnable {

    static {
        _5ligu.classes2Init0(552);
    }

    // the runnable is not kept
    public ExitHandler(ExitRunnable runnable) {}

    @Override
    public native void run();

}
