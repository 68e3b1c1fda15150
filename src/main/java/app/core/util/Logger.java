/*
 * Android log wrappers; String.valueOf turns a null tag or message into "null" rather than passing
 * null.
 */
package app.core.util;

import android.util.Log;

/** Debug and info logging. */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }
}
