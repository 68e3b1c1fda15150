/*
 * Runs work on one shared background looper thread, started once when the class loads. Posts can
 * replace queued messages that share a what code, wait for a delay, or run inline when the caller
 * is already on that thread, and each post first sets that thread's Java priority.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import app.crypto.codec.StringDecryptor;

public class BackgroundTasks {

    public interface Callback2 {
        void onResult(Object result);
    }

    private static HandlerThread thread = new NamedHandlerThread(StringDecryptor.decrypt(new byte[]{}, 18));
    private static Handler handler;

    static {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Drops every pending message with this what code before queueing r, so at most one such
     * message waits at a time; messages with other what codes stay queued.
     */
    public static void postReplacing(int what, Runnable r) {
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, r);
        msg.what = what;
        msg.sendToTarget();
    }

    public static void postNow(Runnable r) {
        postDelayedWithPriority(r, 0, Thread.NORM_PRIORITY);
    }

    public static void postWithPriority(Runnable r, int priority) {
        postDelayedWithPriority(r, 0, priority);
    }

    public static void postDelayedWithPriority(Runnable r, long delayMs, int priority) {
        // The priority stays on the shared thread, so it also applies to tasks queued by earlier
        // calls.
        thread.setPriority(priority);
        // already on the background thread and no delay asked: run inline
        if (delayMs <= 0 && thread.getThreadId() == Process.myTid()) {
            r.run();
        } else {
            handler.postDelayed(r, delayMs);
        }
    }

    public static void cancel(Runnable r) {
        handler.removeCallbacks(r);
    }
}
