package com.vivo.unionsdk;

/** Tells the game's activities from the SDK's own pages. */
public class ActivityFilter {
    private static final String SDK_PREFIX = ActivityFilter.class.getPackage().getName() + ".";

    public static boolean matches(String className) {
        return className != null && !className.startsWith(SDK_PREFIX);
    }
}
