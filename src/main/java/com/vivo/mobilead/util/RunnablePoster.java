package com.vivo.mobilead.util;

import com.vivo.mobilead.util.thread.ThreadHelper;

/**
 * Posts tasks to the main thread (through ThreadHelper's main handler).
 */
public class RunnablePoster {
    private static final RunnablePoster INSTANCE = new RunnablePoster();

    public static RunnablePoster getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        ThreadHelper.scheduleDelayed(task, 0);
    }
}
