/*
 * A Runnable with a native run method; the instance holds no fields of its own.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class StartTask implements Runnable {

    static {
        _5ligu.classes2Init0(608);
    }

    // the manager is not kept
    public StartTask(VivoPayManager manager) {}

    @Override
    public native void run();

}
