/*
 * Posts runnables to the main looper through one lazily created Handler.
 */
package app.core.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class UiThread {

    private static Handler mainHandler;

    /**
     * Synchronized so threads racing on first use share one Handler; Looper.getMainLooper works
     * from any thread.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}
