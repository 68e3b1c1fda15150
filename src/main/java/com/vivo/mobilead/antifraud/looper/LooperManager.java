/*
 * Keeps a process-wide singleton that owns one background HandlerThread for each of the types 1,
 * 2, 4, 6 and 7, plus a Handler on the main looper registered as type 3. Callers post Runnables by
 * type through postTask, which drops work for a type that has no handler. getCurrentType maps the
 * calling thread back to its type through its thread id. releaseAll quits every background looper
 * and clears both tables, so the next getInstance builds fresh threads.
 */
package com.vivo.mobilead.antifraud.looper;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.crypto.codec.StringDecoder;

public class LooperManager {

    private static LooperManager instance;

    /**
     * Maps a looper thread's id to its type. It is filled only in the constructor and read by
     * getCurrentType and releaseAll.
     */
    private Map<Long, Integer> threadTypes = new HashMap<>();

    /**
     * Type-to-Handler table; type 3 holds the main-looper handler.
     */
    private SparseArray<Handler> handlers = new SparseArray<>();

    private static int typeFour;
    private static int typeSeven;
    private static int typeSix;

    private static int typeThree;

    private static int typeOne;

    private static int typeTwo;
    private static int[] allTypes = new int[]{1, 2, 4, 6, 7};

    private static String empty;
    static {
        empty = "";
        typeTwo = 2;
        typeThree = 3;
        typeOne = 1;
        typeFour = 4;
        typeSeven = 7;
        typeSix = 6;
    }

    private LooperManager() {
        int i = 0;
        int j = allTypes.length;
        while (i < j) {
            int temType = allTypes[i];
            // Each thread is named with a decoded prefix followed by its type number. It must be
            // started first, because getLooper waits until the running thread has prepared its
            // looper.
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 169) + temType);
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            threadTypes.put(thread.getLooper().getThread().getId(), temType);
            handlers.put(temType, handler);
            i ++;
        }
        // the main thread is registered as type 3
        Handler handler = new Handler(Looper.getMainLooper());
        threadTypes.put(handler.getLooper().getThread().getId(), 3);
        handlers.put(3, handler);
    }

    // -1 for a thread that is neither a managed handler thread nor the main thread
    private int getTypeByThreadId(long threadId) {
        Integer type = threadTypes.get(threadId);
        return type == null ? -1 : type;
    }

    public static synchronized void releaseAll() {
        if (instance != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Set<Map.Entry<Long, Integer>> set = instance.threadTypes.entrySet();
            for (Map.Entry<Long, Integer> entry : set) {
                // The main-thread entry is skipped, so the main looper is never quit; only
                // background loopers are emptied and stopped.
                if (entry.getKey() != mainHandler.getLooper().getThread().getId()) {
                    Handler temHandler = instance.getHandler(entry.getValue());
                    temHandler.removeCallbacksAndMessages(null);
                    // quitSafely exists from API 18 and lets messages that are already due finish.
                    // Older versions fall back to quit, which discards pending messages.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        temHandler.getLooper().quitSafely();
                    } else {
                        temHandler.getLooper().quit();
                    }
                }
            }
            instance.threadTypes.clear();
            instance.handlers.clear();
            // Nulling the instance lets getInstance create new threads, since loopers that have
            // quit cannot be restarted.
            instance = null;
        }
    }

    public static LooperManager getInstance() {
        // Construction runs under the class lock that releaseAll also holds, so creating and
        // releasing the singleton cannot interleave.
        synchronized (LooperManager.class) {
            if (instance == null) {
                synchronized (LooperManager.class) {
                    if (instance == null) {
                        instance = new LooperManager();
                    }
                }
            }
            return instance;
        }
    }

    public final int getCurrentType() {
        return getTypeByThreadId(Thread.currentThread().getId());
    }

    public final Handler getHandler(int type) {
        return handlers.get(type);
    }

    public final void post(Runnable runnable, int type) {
        postTask(runnable, type, false, 0, false);
    }

    public final void postDelayed(Runnable runnable, int type, long delay, boolean needRemovePre) {
        postTask(runnable, type, false, delay, needRemovePre);
    }

    /**
     * atHeader takes precedence and ignores delay. With needRemovePre, earlier pending posts of
     * the same Runnable instance are removed first, so repeated calls keep only one pending run.
     * For example, calling postDelayed(r, 2, 500, true) twice in a row leaves r to run once, 500
     * ms after the second call.
     */
    public final void postTask(Runnable runnable, int type, boolean atHeader, long delay, boolean needRemovePre) {
        Handler handler = getHandler(type);
        // An unknown type, or any type on an instance kept past releaseAll (which clears the
        // table), yields null here and the task is dropped.
        if (handler == null) {
            return;
        }
        if (needRemovePre) {
            handler.removeCallbacks(runnable);
        }
        if (atHeader) {
            handler.postAtFrontOfQueue(runnable);
        } else {
            handler.postDelayed(runnable, delay);
        }
    }
}
