/*
 * A Runnable that pairs a MainHandler with one event label. Its native run method uses both when
 * the task executes.
 */
package app.tracking;

import android.support.util._5ligu;

public class MainHandlerTask implements Runnable {
    public final MainHandler mainHandler;
    public final String eventName;

    static {
        _5ligu.classes2Init0(612);
    }

    public MainHandlerTask(MainHandler mainHandler, String label) {
        this.mainHandler = mainHandler;
        this.eventName = label;
    }

    @Override
    public native void run();
}
