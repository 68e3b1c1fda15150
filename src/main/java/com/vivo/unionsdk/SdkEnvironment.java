package com.vivo.unionsdk;

import android.content.Context;

/** Holds the application context the SDK runs in. */
public class SdkEnvironment {
    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The context set by {@link #init}, else the current application of this process. */
    public static Context getContext() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    appContext = (Context) app;
                }
            } catch (Exception ignored) {
            }
        }
        return appContext;
    }
}
