package com.vivo.ic;

import android.os.Build;

/** Part of the download and support library: tells whether this is the vendor's phone, and its product name. */
public class SystemUtils {
    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getProductName() {
        return Build.PRODUCT;
    }
}
