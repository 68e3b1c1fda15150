package com.vivo.ic;

import android.util.Log;

/**
 * Log calls of the download support library.
 */
public class VLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
