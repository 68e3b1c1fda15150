/*
 * Gates Android log output on a shared enabled flag and a minimum priority, and formats each
 * message with the current thread id before calling android.util.Log. Every public log method
 * checks both gates and then builds its text through format.
 */
package com.vivo.mobilead.antifraud.codec;

import android.util.Log;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public final class Logger {

    /**
     * Compared against Android priority constants. At the default WARN (5), w and e pass while d
     * and i are skipped, since 5 <= 3 and 5 <= 4 are false.
     */
    private static int level = Log.WARN;
    public static String TAG = StringUtils.hexToInvertedString(StringDecoder.decode(new byte[0], 164));
    private static boolean enabled = false;

    public static void d(String tag, String msg, Object... args) {
        // Both gates must pass. Because enabled starts false, nothing is logged until it changes.
        if (enabled && level <= Log.DEBUG) {
            Log.d(tag, format(msg, args));
        }
    }

    public static void e(String tag, String msg, Object... args) {
        if (enabled && level <= Log.ERROR) {
            Log.e(tag, format(msg, args));
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (enabled && level <= Log.INFO) {
            Log.i(tag, format(msg, args));
        }
    }

    // Logs regardless of the enabled flag.
    private static void errorAlways(String tag, String msg, Object... args) {
        // Only the level gate applies here.
        if (level <= Log.ERROR) {
            Log.e(tag, format(msg, args));
        }
    }

    public static void printStackTrace(Throwable th) {
        if (enabled) {
            th.printStackTrace();
        }
    }

    private static void setEnabled(boolean z) {
        enabled = z;
    }

    private static void setLevel(int i) {
        level = i;
    }

    /**
     * String[] arguments are replaced in place in the caller's varargs array before String.format,
     * so the array elements are printed instead of an array reference.
     */
    private static String format(String str, Object... objArr) {
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            if (obj instanceof String[]) {
                objArr[i] = join((String[]) obj);
            }
        }
        // The prefix is decoded text, then the thread id, then more decoded text, followed by the
        // formatted message.
        return new StringBuilder(StringDecoder.decode(new byte[0], 61)).append(Thread.currentThread().getId()).append(StringDecoder.decode(new byte[0], 188)).append(String.format(str, objArr)).toString();
    }

    private static String join(String[] strArr) {
        // An empty array returns a fixed decoded string rather than reaching strArr[-1] below.
        if (strArr.length == 0) {
            return StringDecoder.decode(new byte[0], 117);
        }
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[0], 29));
        // The last element is appended after the loop, so the separator appears only between
        // elements.
        int length = strArr.length - 1;
        for (int i = 0; i < length; i++) {
            sb.append(strArr[i]);
            sb.append(StringDecryptor.decryptString(new byte[0], 0));
        }
        sb.append(strArr[length]);
        sb.append(StringDecoder.decode(new byte[0], 214));
        return sb.toString();
    }

    private static void v(String tag, String msg, Object... args) {
        if (enabled && level <= Log.VERBOSE) {
            Log.v(tag, format(msg, args));
        }
    }

    public static void w(String tag, String msg, Object... args) {
        if (enabled && level <= Log.WARN) {
            Log.w(tag, format(msg, args));
        }
    }
}
