/*
 * Static helpers that identify the current device: a lookup of a system property by key, and three
 * yes-or-no checks for the device's brand.
 */
package fenmenix.ui.util;

import android.support.util._5ligu;

/**
 * 检测当前设备
 */
public class DeviceInfo {
    static {
        _5ligu.classes2Init0(619);
    }

    public static native String getSystemProperty(String key);

    public static native boolean isVivo();

    public static native boolean isMiui();

    public static native boolean isHuawei();
}
