/*
 * Forwards every level to android.util.Log, passing the message through String.valueOf so a null
 * message is logged as the text "null". The long-named methods are aliases of the short ones, and
 * the tagless ones log under the fixed TAG.
 */
package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Log facade of the ad SDK: each call goes to android.util.Log under the given tag.
 */
public class LogUtil {
    /**
     * Tag used by the methods that take no tag of their own.
     */
    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    /**
     * Uses the throwable's own text as the message; String.valueOf gives "null" when t is null.
     */
    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }
}
