package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread.
 */
public class RunnablePoster {
    private static final RunnablePoster INSTANCE = new RunnablePoster();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RunnablePoster getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        if (task != null) {
            handler.post(task);
        }
    }
}
