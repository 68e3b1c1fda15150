package com.vivo.mobilead.cache2;

import android.content.Context;

/**
 * The device ids the system id provider holds, read through CacheManager: the OAID (its type 0 value), the
 * VAID (type 1) and the switch state (type 4 extra value). Null when the provider is not enabled.
 */
public class IdSettings {

    public static String getOaid(Context context) {
        CacheManager manager = CacheManager.tryGetInstance(context);
        return manager == null ? null : manager.loadPageUrl();
    }

    public static String getVaid(Context context) {
        CacheManager manager = CacheManager.tryGetInstance(context);
        return manager == null ? null : manager.loadFileUrl();
    }

    public static String getSwitchState(Context context) {
        CacheManager manager = CacheManager.tryGetInstance(context);
        return manager == null ? null : manager.loadExtraValue();
    }
}
