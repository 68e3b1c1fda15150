/*
 * Debug-only wrappers over android.util.Log that add a fixed prefix to each tag and do nothing
 * unless the static debug flag is true.
 */
package com.vivo.ad.config;

import android.util.Log;

import app.crypto.codec.StringDecryptor;

public class ConfigLog {
    public static boolean debug = false;

    public static void info(String tag, String content) {
        if (debug) {
            Log.i(StringDecryptor.decryptString(new byte[0], 13) + tag, content);
        }
    }

    public static void error(String tag, String content, Throwable e) {
        if (debug) {
            Log.e(StringDecryptor.decryptString(new byte[0], 143) + tag, content, e);
        }
    }
}
