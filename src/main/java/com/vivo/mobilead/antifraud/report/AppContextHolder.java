package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/**
 * The app's context for the module, the device id the server gave in this process, and the server's
 * remote settings once known.
 */
public final class AppContextHolder {
    public static Context context;

    /** the device id from the server, kept in memory */
    public static String serverId;

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private RemoteConfig remoteConfig;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }
}
