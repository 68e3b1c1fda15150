/*
 * A shared SessionTimer that owns a java.util.Timer. The Timer runs its scheduled TimerTasks one
 * at a time on a single background thread.
 */
package app.tracking;

import android.support.util._5ligu;

import java.util.Timer;

public class SessionTimer {
    public static SessionTimer instance;
    public Timer timer;

    static {
        _5ligu.classes2Init0(490);
    }

    /**
     * timer is always null at this point, so each instance creates its own Timer, and with it a
     * new background thread.
     */
    public SessionTimer() {
        if (timer == null) {
            timer = new Timer();
        }
    }

    public static native SessionTimer oO0oo();

    public native void ooOOooo0();

    public native void ooOoO();
}
