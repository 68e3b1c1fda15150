package com.vivo.mobilead.antifraud.scheduler;

import com.vivo.mobilead.antifraud.looper.LooperManager;

/**
 * A task of the module: runs on one of LooperManager's threads (by type), or at once on the caller's thread.
 */
public abstract class BackgroundTask implements Runnable {
    private final boolean async;
    private final int threadType;
    private final boolean atHeader;
    private final long delay;
    private final boolean removePrevious;

    public BackgroundTask(boolean async, int threadType) {
        this(async, threadType, false, 0L, false);
    }

    public BackgroundTask(boolean async, int threadType, boolean atHeader, long delay, boolean removePrevious) {
        this.async = async;
        this.threadType = threadType;
        this.atHeader = atHeader;
        this.delay = delay;
        this.removePrevious = removePrevious;
    }

    public final void submit() {
        if (async) {
            LooperManager.getInstance().postTask(this, threadType, atHeader, delay, removePrevious);
        } else {
            run();
        }
    }
}
