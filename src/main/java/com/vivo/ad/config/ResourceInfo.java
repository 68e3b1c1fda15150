package com.vivo.ad.config;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Describes the app's resource configuration for ad requests: screen density and locale.
 */
public class ResourceInfo {
    public static String getResString(Context context) {
        if (context == null) {
            return "";
        }
        Configuration config = context.getResources().getConfiguration();
        return config.densityDpi + "_" + config.getLocales().get(0);
    }
}
