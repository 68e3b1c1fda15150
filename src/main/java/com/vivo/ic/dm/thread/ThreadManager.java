/*
 * A process-wide singleton that runs work in one of two ways: on a growable thread pool, or on
 * named looper threads. Each name maps to one WatchdogHandler on its own NamedHandlerThread.
 * getHandler creates that handler on first use, and quitHandler removes it; the watchdog calls
 * quitHandler once the thread has been idle past its timeout. Every post method fetches the
 * handler again on each call, so a thread that has quit is replaced by a new one under the same
 * name.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ThreadManager {

    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static ThreadManager instance;
    private final ExecutorService executor;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Each worker is named with a fixed prefix plus a counter starting at 1, so the first
            // worker gets suffix 1 and the second gets suffix 2.
            return new PriorityThread(r, StringDecoder.decode(new byte[]{}, 120) + counter.getAndIncrement());
        }
    };
    private final ConcurrentHashMap<String, WatchdogHandler> handlers =
            new ConcurrentHashMap<>();
    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 163);

    private ThreadManager() {
        // A SynchronousQueue holds no tasks, so a task that finds no idle worker gets a new thread
        // at once, up to MAX_POOL_SIZE. Because allowCoreThreadTimeOut is set, every worker, core
        // threads included, ends after 10 idle seconds, and the pool can shrink to zero.
        BlockingQueue<Runnable> queue = new SynchronousQueue<>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, queue, threadFactory);
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    public static synchronized ThreadManager getInstance() {
        if(instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Synchronized so that two first calls for the same name start just one thread; handlers are
     * keyed by the exact name string.
     */
    private synchronized Handler getHandler(String threadName) {
        WatchdogHandler handler = this.handlers.get(threadName);
        if (handler == null) {
            VLog.d(StringDecryptor.decrypt(new byte[]{}, 156), StringDecryptor.decrypt(new byte[]{}, 0) + threadName);
            HandlerThread thread = new NamedHandlerThread(threadName);
            thread.start();
            handler = new WatchdogHandler(threadName, thread.getLooper());
            this.handlers.put(threadName, handler);
            return handler;
        }
        return handler;
    }

    /**
     * The entry is removed before the looper quits, so the next getHandler for this name starts a
     * fresh thread. Messages still queued on the old looper are dropped when it quits.
     */
    public synchronized void quitHandler(String threadName) {
        VLog.d(StringDecryptor.decrypt(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 246) + threadName);
        WatchdogHandler handler = this.handlers.remove(threadName);
        if (handler != null && handler.getLooper() != null) {
            handler.getLooper().quit();
        }
    }

    public void postOnThread(Runnable r, String threadName) {
        // a thread that quit after getHandler refuses the post; the next getHandler starts a new one
        if (!getHandler(threadName).post(r)) {
            getHandler(threadName).post(r);
        }
    }

    public void postDelayedOnThread(Runnable r, String threadName, long delayMillis) {
        if (!getHandler(threadName).postDelayed(r, delayMillis)) {
            getHandler(threadName).postDelayed(r, delayMillis);
        }
    }

    /**
     * Works like BackgroundTasks.postReplacing but on the named thread: queued messages there with
     * this what code are dropped first.
     */
    public void postReplacing(Runnable r, String threadName, int what) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, r);
        msg.what = what;
        msg.sendToTarget();
    }

    /**
     * Performs the same replacement but holds r back by delayMillis. That later due time also
     * becomes the watchdog's last scheduled time.
     */
    public void postReplacingDelayed(Runnable r, String threadName, int what, long delayMillis) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, r);
        msg.what = what;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Runs r on the pool, not on a named looper thread.
     */
    public void execute(Runnable r) {
        executor.execute(r);
    }
}
