package app.logging;

import app.core.util.Logger;
import common.logging.LogUtils;

/**
 * Prints log lines at info and warning level; the same log as app.core.util.Logger and common.logging.LogUtils.
 */
public class LogPrinter {
    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void warning(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }
}
