/*
 * A Thread that, when the shared boostPriority flag is set, moves itself to
 * THREAD_PRIORITY_BACKGROUND as the first step of run and then runs its Runnable. The constructors
 * only pass through to Thread, and ThreadManager's pool builds its workers from this class.
 */
package com.vivo.ic.dm.thread;

import android.os.Process;

import com.vivo.ic.VLog;

import app.crypto.codec.StringDecryptor;

public class PriorityThread extends Thread {

    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 233);

    /**
     * The flag is read by each thread as it starts and by NamedHandlerThread when a looper thread
     * is built, so a change affects only threads started afterwards.
     */
    public static boolean boostPriority = false;

    public PriorityThread() {

    }

    @Override
    public void run() {
        // setThreadPriority acts on the calling thread, so this must happen inside run, on the new
        // thread, not in a constructor.
        if (boostPriority) {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                VLog.i(StringDecryptor.decrypt(new byte[]{}, 212),
                        StringDecryptor.decrypt(new byte[]{}, 141) + e.getMessage());
            }
        }
        super.run();
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable) {
        super(group, runnable);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable, String name) {
        super(group, runnable, name);
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable, String name, long stackSize) {
        super(group, runnable, name, stackSize);
    }
}
