package common.logging;

import android.util.Log;

/**
 * Writes warning log lines.
 */
public class LogUtils {
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
