package guard.logging.core.runtime.output;

import android.util.Log;

/**
 * Writes one log line.
 */
public class Logger {
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
