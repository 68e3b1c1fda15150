/*
 * A Runnable that holds one EventTracker, so its native run method can act on that tracker when
 * the task executes on another thread or handler.
 */
package app.tracking;

import android.support.util._5ligu;

public class FlushTask implements Runnable {
    public final EventTracker tracker;

    static {
        _5ligu.classes2Init0(926);
    }

    public FlushTask(EventTracker eventTracker) {
        this.tracker = eventTracker;
    }

    @Override
    public native void run();
}
