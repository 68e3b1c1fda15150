package com.vivo.mobilead.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels and reads the screen's size and orientation.
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp to pixels, rounded */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** pixels to dp, rounded */
    public static int px2dip(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** width and height, in dp, of the design screen the floating layers are laid out on */
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;

    /** pixels per design unit of a layer's material, from the screen's shorter side */
    public static float getModules(Context context) {
        DisplayMetrics m = metrics(context);
        return Math.min(m.widthPixels, m.heightPixels) / DESIGN_WIDTH_DP;
    }

    /** pixels per design unit across the screen */
    public static float getFloatViewXModules(Context context) {
        return metrics(context).widthPixels / DESIGN_WIDTH_DP;
    }

    /** pixels per design unit down the screen */
    public static float getFloatViewYModules(Context context) {
        return metrics(context).heightPixels / DESIGN_HEIGHT_DP;
    }
}
