package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Warnings of the ad SDK's open components.
 */
public class VOpenLog {
    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
