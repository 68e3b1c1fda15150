/*
 * Thin wrappers over android.util.Log that add a fixed decoded prefix to every tag and return
 * whatever Log returns.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import app.crypto.codec.StringDecryptor;

public final class LogHelper {
    /**
     * String.valueOf turns a null tag into the text null instead of failing.
     */
    private static String buildTag(String str) {
        String valueOf = String.valueOf(str);
        return StringDecryptor.decrypt(new byte[0], 66).concat(valueOf);
    }

    public static int error(String tag, String message) {
        return Log.e(buildTag(tag), message);
    }

    public static int info(String tag, String message) {
        return Log.i(buildTag(tag), message);
    }

    public static int errorWithCause(String tag, String message, Throwable ex) {
        return Log.e(buildTag(tag), message, ex);
    }
}
