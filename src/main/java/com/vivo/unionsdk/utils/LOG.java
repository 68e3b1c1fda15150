/*
 * Wraps android.util.Log so that every tag carries the prefix set by init; until init runs, the
 * prefix is empty. DEBUG is public and is not read by these methods.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/** The SDK's log, each tag prefixed by the side it runs on. */
public class LOG {
    public static boolean DEBUG = false;
    private static String prefix = "";

    public enum LogPrefix {
        SDKTOAPK
    }

    public static void init(LogPrefix logPrefix) {
        // For example, SDKTOAPK gives "SDKTOAPK-", so the tag "Pay" is logged as "SDKTOAPK-Pay";
        // null clears the prefix.
        prefix = logPrefix == null ? "" : logPrefix.name() + "-";
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(prefix + tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(prefix + tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(prefix + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(prefix + tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(prefix + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(prefix + tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(prefix + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(prefix + tag, String.valueOf(msg), tr);
    }
}
