/*
 * Stores config values in a private preferences file. Keys and values are written as strings and
 * read back with a caller-given default.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The remote config values, kept in preferences. */
public class CacheStore {
    private static final String PREFS = "unionsdk_config_cache";
    private final SharedPreferences prefs;

    public CacheStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * Each key and value is stored through String.valueOf, so {timeout=30} is stored as "30". Null
     * keys are skipped. A null value goes to putString as null, which removes that key.
     */
    public void putAll(Map<?, ?> values) {
        if (values == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            if (entry.getKey() != null) {
                editor.putString(String.valueOf(entry.getKey()),
                        entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        // A single apply is used for all entries, so they are committed together.
        editor.apply();
    }
}
