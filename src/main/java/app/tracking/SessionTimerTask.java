/*
 * A TimerTask meant for a java.util.Timer. Its native run method executes on the timer's thread
 * each time the task fires.
 */
package app.tracking;

import android.support.util._5ligu;

import java.util.TimerTask;

public class SessionTimerTask extends TimerTask {
    static {
        _5ligu.classes2Init0(983);
    }

    public SessionTimerTask(SessionTimer sessionTimer) {
    }

    @Override
    public native void run();
}
