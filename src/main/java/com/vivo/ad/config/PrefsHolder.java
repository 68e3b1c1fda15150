/*
 * Lazily opens one private SharedPreferences file and caches it for the process, using
 * double-checked locking on a volatile field so concurrent first calls open it only once; only the
 * first caller's context is used.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.codec.StringDecryptor;

public class PrefsHolder {
    private static volatile SharedPreferences prefs;

    @NonNull
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            synchronized (PrefsHolder.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences(StringDecryptor.decryptString(new byte[0], 191), Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }
}
