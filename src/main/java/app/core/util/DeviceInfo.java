package app.core.util;

import android.content.Context;
import android.os.Build;

/** Collects the device's facts once a screen is up. */
public class DeviceInfo {

    public static String model;
    public static String brand;
    public static int sdkInt;

    public static void collectDeviceInfo(Context context) {
        model = Build.MODEL;
        brand = Build.BRAND;
        sdkInt = Build.VERSION.SDK_INT;
    }
}
