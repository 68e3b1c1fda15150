/*
 * A HandlerThread whose one-argument constructor picks its OS priority from the
 * PriorityThread.boostPriority flag and logs the flag with the thread name.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

import app.crypto.codec.StringDecoder;

public class NamedHandlerThread extends HandlerThread {
    private static final String TAG = null;

    public NamedHandlerThread(String name) {
        // With the flag set the looper runs at THREAD_PRIORITY_BACKGROUND, otherwise at priority
        // 0.
        super(name, shouldRaisePriority(name) ? Process.THREAD_PRIORITY_BACKGROUND : 0);
    }

    public NamedHandlerThread(String name, int priority) {
        super(name, priority);
    }

    private static boolean shouldRaisePriority(String name) {
        boolean result = PriorityThread.boostPriority;
        VLog.d(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 82) + result
                + StringDecoder.decode(new byte[]{}, 25) + name);
        return result;
    }

}
