package com.vivo.mobilead.manager;

import android.content.SharedPreferences;

import com.vivo.mobilead.prefs.PrefsManager;

/**
 * Static access to the ad SDK's preferences (those of PrefsManager).
 */
public class SharedPrefsManager {
    public static SharedPreferences getPrefs() {
        return PrefsManager.getInstance().getPrefs();
    }
}
