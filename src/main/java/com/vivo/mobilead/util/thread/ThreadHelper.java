package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.vivo.mobilead.util.TaskExecutor;

/**
 * Runs work of the ad SDK on the main thread or on one background handler thread.
 */
public class ThreadHelper {
    private static volatile Handler mainHandler;
    private static volatile Handler workHandler;

    private static Handler main() {
        if (mainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    private static Handler work() {
        if (workHandler == null) {
            synchronized (ThreadHelper.class) {
                if (workHandler == null) {
                    HandlerThread thread = new HandlerThread("ad-worker");
                    thread.start();
                    workHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workHandler;
    }

    /** runs the task on the main thread: at once when called there, else posted */
    public static void runOnMain(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            main().post(task);
        }
    }

    /** posts the task to the background handler thread */
    public static void post(Runnable task) {
        if (task != null) {
            work().post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMs) {
        if (task != null) {
            work().postDelayed(task, delayMs);
        }
    }

    /** posts the task to the main thread after the delay */
    public static void scheduleDelayed(Runnable task, long delayMs) {
        if (task != null) {
            main().postDelayed(task, delayMs);
        }
    }

    public static void removeCallbacks(Runnable task) {
        if (task != null) {
            main().removeCallbacks(task);
            work().removeCallbacks(task);
        }
    }

    /** runs the task on the pool */
    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }
}
