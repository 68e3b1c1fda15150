package logkit.output;

import android.util.Log;

/**
 * Writes one debug log line.
 */
public class LogWriter {
    public static void write(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
