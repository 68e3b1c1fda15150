/*
 * Sends runnables either to the main thread, through one lazily created Handler, or to a shared
 * pool of daemon worker threads. The pool is created when the class loads; the handler is made on
 * first use.
 */
package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** The main-thread handler and the SDK's worker pool. */
public class ThreadUtils {
    /**
     * Threads are numbered from 1, as in "unionsdk-worker-1", and are daemons so they never keep
     * the JVM alive.
     */
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "unionsdk-worker-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };

    /**
     * A cached pool starts a new thread whenever every existing one is busy and reuses idle ones,
     * so the number of threads has no bound.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(sThreadFactory);
    private static Handler mainHandler;

    /**
     * Synchronized so that concurrent first calls create a single handler; it is bound to the main
     * looper whatever thread calls it.
     */
    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnUiThread(Runnable task) {
        main().post(task);
    }

    public static void runOnUiThread(long delayMillis, Runnable task) {
        main().postDelayed(task, delayMillis);
    }

    public static void removeFromUiThread(Runnable task) {
        // Only pending posts of this exact Runnable instance are removed.
        main().removeCallbacks(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        WORKERS.execute(task);
    }
}
