package sdk.core.base.util.tools;

/** Logging of the privacy screen; the same log as app.core.util.Logger. */
public class Logger {

    public static void log(String tag, String msg) {
        app.core.util.Logger.d(tag, msg);
    }
}
