package guard.logging.core.runtime.output;

/**
 * Writes one log line; the same log as app.core.util.Logger.
 */
public class Logger {
    public static void log(String tag, String msg) {
        app.core.util.Logger.info(tag, msg);
    }
}
