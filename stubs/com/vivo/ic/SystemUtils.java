// Stand-in for the phone vendor's system library (com.vivo.ic, not served as a jar): this is not
// the vendor's phone, so the vendor check answers no; the product name is the platform's.
package com.vivo.ic;

import android.os.Build;

public class SystemUtils {
    public static boolean isVivoPhone() {
        return false;
    }

    public static String getProductName() {
        return Build.PRODUCT;
    }
}
