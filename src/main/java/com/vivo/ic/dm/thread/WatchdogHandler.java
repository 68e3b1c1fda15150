/*
 * A Handler that ends its looper thread once the thread has been idle for TIMEOUT_MS.
 * sendMessageAtTime records the latest due time of any ordinary message and cancels a pending
 * watchdog. After each dispatch, scheduleWatchdog queues a watchdog message TIMEOUT_MS later
 * unless later work is still due. When the watchdog runs with nothing scheduled since it was
 * queued, handleMessage asks ThreadManager to quit the thread, and the handler stops rescheduling.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class WatchdogHandler extends Handler {
    /**
     * Any message carrying this what code is treated as the idle check by handleMessage.
     */
    private static final int WATCHDOG_WHAT = -27;
    private static final int TIMEOUT_MS = 10000;
    private static final boolean ENABLED = true;
    private static final String TAG = null;
    private final String threadName;
    private boolean timedOut = false;
    /**
     * Uptime in ms at which the latest ordinary message is due; it holds -1 until the first one is
     * sent.
     */
    private long lastScheduledTime = -1;

    public WatchdogHandler(String threadName, Looper looper) {
        super(looper);
        this.threadName = threadName;
        log(StringDecryptor.decrypt(new byte[]{}, 212));
    }

    private synchronized void scheduleWatchdog() {
        if(!ENABLED || this.timedOut)
            return;
        long now = SystemClock.uptimeMillis();
        long delta = now - this.lastScheduledTime;
        log(StringDecoder.decode(new byte[]{}, 229) + delta + StringDecoder.decode(new byte[]{}, 17));
        // A negative delta means an ordinary message is still due in the future, so no watchdog is
        // armed now; one is armed after that message runs. Example: a dispatch at uptime 1000
        // while a message is due at 3000 gives delta -2000.
        if(delta < 0)
            return;
        this.removeMessages(WATCHDOG_WHAT);
        this.sendEmptyMessageDelayed(WATCHDOG_WHAT, TIMEOUT_MS);
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.log(StringDecryptor.decrypt(new byte[]{}, 14) + msg.what);
        super.dispatchMessage(msg);
        // Arming after the message means the timeout counts from the end of the last handled
        // message.
        scheduleWatchdog();
    }

    @Override
    public void handleMessage(Message msg) {
        this.log(StringDecoder.decode(new byte[]{}, 112) + msg.what);
        if(msg.what == WATCHDOG_WHAT) {
            synchronized (this) {
                // a message sent once the timeout was due keeps the thread
                if(this.lastScheduledTime >= msg.getWhen())
                    return;
                // idle timeout reached: quit the thread behind this handler
                ThreadManager.getInstance().quitHandler(threadName);
                // This clears duplicate watchdog messages, and timedOut stops scheduleWatchdog
                // from arming again. The looper has quit, so later posts through this handler
                // return false.
                this.removeMessages(WATCHDOG_WHAT);
                this.timedOut = true;
            }
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        log(StringDecryptor.decrypt(new byte[]{}, 101) + msg.what);
        synchronized (this) {
            // Example: a post at uptime 5000 with a 2000 ms delay sets lastScheduledTime to 7000
            // and cancels a pending watchdog. A message due earlier than 7000 leaves the value
            // unchanged.
            if(ENABLED && msg.what != WATCHDOG_WHAT && this.lastScheduledTime < uptimeMillis) {
                this.lastScheduledTime = uptimeMillis;
                this.removeMessages(WATCHDOG_WHAT);
            }
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(String message) {
        message = this.threadName + StringDecryptor.decrypt(new byte[]{}, 208) + message;
        VLog.d(StringDecoder.decode(new byte[]{}, 30), message);
    }
}
