package com.vivo.unionsdk.utils;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;

/** A task whose failure is logged and reported instead of crashing the game. */
public abstract class SafetyTask implements Runnable {

    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e("SafetyTask", "task failed", t);
            CrashReporter.getInstance().report(t, false);
        }
    }
}
