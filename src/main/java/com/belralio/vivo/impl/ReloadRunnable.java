/*
 * A Runnable that keeps a final VivoPayManager reference; ReloadTask wraps instances of it, and
 * run itself is native.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class ReloadRunnable implements Runnable {

    static {
        _5ligu.classes2Init0(527);
    }

    @Override
    public native void run();

    public final VivoPayManager manager;

    public ReloadRunnable(VivoPayManager manager) {
        this.manager = manager;
    }
}
