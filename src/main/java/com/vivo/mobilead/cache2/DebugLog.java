/*
 * Sends debug messages to LogPrinter only while a single volatile flag is set.
 */
package com.vivo.mobilead.cache2;

import app.logging.LogPrinter;

public class DebugLog {
    /**
     * Starts false, and nothing in this class sets it.
     */
    private static volatile boolean debugEnabled = false;

    public static void logInfo(String tag, String content) {
        if (debugEnabled) {
            LogPrinter.info(tag, content);
        }
    }

    public static void logWarning(String tag, String content) {
        if (debugEnabled) {
            LogPrinter.warning(tag, content);
        }
    }
}
