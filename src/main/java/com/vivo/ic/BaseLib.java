package com.vivo.ic;

import android.content.Context;

/**
 * Holds the application context and app id of the support library.
 */
public class BaseLib {
    private static volatile Context context;
    private static volatile String appId;

    public static void init(Context ctx, String id) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        appId = id;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }
}
