package app.logging;

import android.util.Log;

/**
 * Prints log lines at info and warning level.
 */
public class LogPrinter {
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
