package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.LogUtil;

/**
 * A Runnable whose body runs inside a catch-all, so a failing task does not take its thread down.
 */
public abstract class SafeRunnable implements Runnable {
    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            LogUtil.logException(t);
        }
    }

    public abstract void safelyRun();
}
