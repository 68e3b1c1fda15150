/*
 * A Runnable that keeps a final reference to a VivoPayManager, which its native run method can
 * reach.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class ExitTask implements Runnable {

    static {
        _5ligu.classes2Init0(536);
    }

    @Override
    public native void run();

    public final VivoPayManager manager;

    public ExitTask(VivoPayManager manager) {
        this.manager = manager;
    }
}
