/*
 * Persists one module's info as a JSON string under a single preference key. save overwrites that
 * key, and getModuleInfo parses it again on each call, so the result is never cached.
 */
package com.vivo.unionsdk.module.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The installed plugin module's info, kept as JSON in preferences. */
public class ModuleStore {
    private static final String PREFS = "unionsdk_module";
    private static final String KEY_INFO = "module_info";
    /**
     * Double-checked locking on a volatile field; only the first caller's context is used.
     */
    private static volatile ModuleStore instance;
    private final SharedPreferences prefs;

    private ModuleStore(Context context) {
        // Uses the application context, so the singleton does not keep an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ModuleStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ModuleStore.class) {
                if (instance == null) {
                    instance = new ModuleStore(context);
                }
            }
        }
        return instance;
    }

    /** The installed module, or null when none is installed. */
    public ModuleInfo getModuleInfo() {
        String json = prefs.getString(KEY_INFO, null);
        // A missing or empty value gives null instead of parsing.
        return TextUtils.isEmpty(json) ? null : ModuleInfo.fromJson(json);
    }

    public boolean isInstalled(String hash) {
        ModuleInfo info = getModuleInfo();
        // False when nothing is installed or the hash is empty; otherwise an exact string
        // comparison.
        return info != null && !TextUtils.isEmpty(hash) && hash.equals(info.hash);
    }

    public void save(ModuleInfo info) {
        // apply writes to disk asynchronously, but a read that follows in the same process sees
        // the new value.
        prefs.edit().putString(KEY_INFO, ModuleInfo.toJson(info)).apply();
    }
}
