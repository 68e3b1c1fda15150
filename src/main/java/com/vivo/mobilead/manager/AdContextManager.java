package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.prefs.PrefsManager;

/**
 * Holds the application context the ad SDK was started with.
 */
public class AdContextManager {
    private static final AdContextManager INSTANCE = new AdContextManager();

    private volatile Context context;

    public static AdContextManager getInstance() {
        return INSTANCE;
    }

    /** keeps the application context of the given context */
    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public Context getContext() {
        return context;
    }

    /** the ad SDK's settings: its preferences (those of PrefsManager) */
    public SharedPreferences getSettings() {
        return PrefsManager.getInstance().getPrefs();
    }

    /** the device id (IMEI); apps cannot read it on current Android, so it is empty */
    public String getDeviceId() {
        return "";
    }

    /** the network type as NetworkUtil gives it, as text */
    public String getNetType() {
        return String.valueOf(com.vivo.mobilead.util.NetworkUtil.getNetworkType(context));
    }
}
