package app.core.util;

import android.content.Context;

/** Hook for collecting the device's facts once a screen is up; no part of the source reads them, so none are kept. */
public class DeviceInfo {

    public static void collectDeviceInfo(Context context) {
    }
}
