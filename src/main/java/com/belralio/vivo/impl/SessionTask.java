/*
 * A Runnable that keeps a final reference to a VivoPayManager, which its native run method can
 * reach.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class SessionTask implements Runnable {

    static {
        _5ligu.classes2Init0(878);
    }

    @Override
    public native void run();

    public final VivoPayManager manager;

    public SessionTask(VivoPayManager manager) {
        this.manager = manager;
    }
}
