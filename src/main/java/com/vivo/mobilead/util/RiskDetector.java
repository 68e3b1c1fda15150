package com.vivo.mobilead.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Result of the device risk detection the ad request reports. The detection itself belongs to the vendor's
 * security service, which the app does not carry: no risk and no risk items are found.
 */
public class RiskDetector {
    /** last detection result code; 0 = none */
    public static int resultCode;
    /** whether resultCode has not been reported yet */
    public static boolean resultFresh;

    public static boolean isRisky(Context context) {
        return false;
    }

    public static Collection<String> getRiskItems(Context context) {
        return new ArrayList<>();
    }
}
