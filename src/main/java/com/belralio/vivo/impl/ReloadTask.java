/*
 * A Runnable that wraps one ReloadRunnable in a final field, so its native run method can reach
 * that runnable and its manager.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class ReloadTask implements Runnable {

    static {
        _5ligu.classes2Init0(129);
    }

    @Override
    public native void run();

    public final ReloadRunnable runnable;

    public ReloadTask(ReloadRunnable runnable) {
        this.runnable = runnable;
    }
}
