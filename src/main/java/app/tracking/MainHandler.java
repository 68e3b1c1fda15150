/*
 * Holds an android Handler together with timing state: a running flag that starts true, elapsed
 * and last-time values, and a start time of zero. The static mark and getHandler wrappers let
 * other code reach OOO0OOoo and the handler through the class.
 */
package app.tracking;

import android.os.Handler;
import android.support.util._5ligu;

public class MainHandler {
    public static MainHandler instance;
    /**
     * new Handler() with no Looper binds to the Looper of the thread that runs this initializer. A
     * MainHandler must therefore be constructed on a thread that has a Looper, such as the main
     * thread, or construction throws.
     */
    public Handler handler = new Handler();
    public boolean running = true;
    public long elapsed;
    public long lastTimeMillis;
    /**
     * Both arrays are final and empty, so their length is zero for every instance.
     */
    public final String[] events = {};
    public final long[] durations = {};

    public long startMillis = 0;

    static {
        _5ligu.classes2Init0(374);
    }

    // Forwards the label to OOO0OOoo on the given instance.
    public static void mark(MainHandler mainHandler, String label) {
        mainHandler.OOO0OOoo(label);
    }

    public static Handler getHandler(MainHandler mainHandler) {
        return mainHandler.handler;
    }

    public native void O0Oo0oo();

    public native void o0OO0o0();

    public native void oo0OOOO();

    public final native void OOO0OOoo(String label);

    public final native void ooo0O0o();

    public native static MainHandler oOOO0OO();

    public final native long ooOOooo0();

}
