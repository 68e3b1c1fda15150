package com.vivo.ic;

import app.core.util.Logger;

/**
 * Log calls of the download support library; the same log as app.core.util.Logger.
 */
public class VLog {
    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.info(tag, msg);
    }
}
