package logkit.output;

import app.core.util.Logger;

/**
 * Writes one debug log line; the same log as app.core.util.Logger.
 */
public class LogWriter {
    public static void write(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
