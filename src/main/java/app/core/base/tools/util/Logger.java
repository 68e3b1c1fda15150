package app.core.base.tools.util;

/** Debug logging; the same log as app.core.util.Logger. */
public class Logger {

    public static void d(String tag, String msg) {
        app.core.util.Logger.d(tag, msg);
    }
}
