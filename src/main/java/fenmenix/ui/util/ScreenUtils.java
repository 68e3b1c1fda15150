/*
 * Static queries about the display for a given Context. They cover tablet detection, the screen
 * size as a Point or as separate width and height, the density, the heights of the status, action
 * and navigation bars, whether the navigation bar is visible, whether there is a notch, and the
 * orientation, plus the vertical position of a view. The class has no fields, so no value is kept
 * between calls.
 */
package fenmenix.ui.util;

import android.content.Context;
import android.graphics.Point;
import android.support.util._5ligu;
import android.view.View;

public class ScreenUtils {
    static {
        _5ligu.classes2Init0(371);
    }

    public static native boolean isPadDevice(Context context);

    public static native Point getScreenSize(Context context);

    public static native int getScreenWidth(Context context);

    public static native int getScreenHeight(Context context);

    public static native int getDensityDpi(Context context);

    public static native int getViewLocationY(View view);

    public static native int getStatusBarHeight(Context context);

    public static native int getActionBarHeight(Context context);

    public static native int getNavigationBarHeight(Context context);

    public static native boolean isNavigationBarVisible(Context context);

    public static native boolean hasNotch(Context context);

    public static native boolean isPortrait(Context context);

    public static native boolean isLandscape(Context context);
}
