package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

/**
 * The screen: its size in pixels, its orientation and whether it is a large (tablet-sized) one.
 */
public class ScreenUtils {
    /** least width, in dp, of a large screen */
    private static final int LARGE_SCREEN_DP = 600;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    /** where the view is on the screen: x, y of its top left corner */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    /** the view's width and height in pixels */
    public static int[] getSize(View view) {
        return view == null ? new int[2] : new int[]{view.getWidth(), view.getHeight()};
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= LARGE_SCREEN_DP;
    }

    /** the screen's reading (eye-care) mode; the vendor setting is not readable here, so "0" = off */
    public static String getReadMode() {
        return "0";
    }

    /** when this app's process started, in ms since the epoch */
    public static long getStartTime() {
        return System.currentTimeMillis()
                - (android.os.SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime());
    }
}
