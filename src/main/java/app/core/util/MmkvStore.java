/*
 * Stores boolean flags in a private SharedPreferences file named by FILE, reached through the
 * context SdkCore holds.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.bridge.core.SdkCore;

/** A small persistent key-value store of flags, kept in the app's preferences. */
public class MmkvStore {

    private static final String FILE = "mmkv_store";

    private static SharedPreferences prefs() {
        Context context = SdkCore.getInstance().getContext();
        // Null until SdkCore has a context; until then writes are dropped and reads give the
        // default.
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply updates memory at once and writes to disk asynchronously.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        SharedPreferences prefs = prefs();
        return prefs == null ? def : prefs.getBoolean(key, def);
    }
}
