/*
 * Reports the active network as one int code taken from ConnectivityManager's active NetworkInfo.
 * A null context, no manager, no active network or a disconnected one gives NONE, and wifi gives
 * WIFI. Any other connected type is mapped by its radio subtype to a generation number. Nothing is
 * cached, so each call queries the system afresh.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The phone's network: none (0), mobile 2G/3G/4G/5G (2..5, 1 when unknown) or wifi (100).
 */
public class NetworkUtil {
    public static final int NONE = 0;
    /**
     * Also the fallback for a connected non-wifi network whose subtype is none of the listed ones.
     */
    public static final int MOBILE = 1;
    public static final int WIFI = 100;

    public static int getNetworkType(Context context) {
        if (context == null) {
            return NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        int type;
        if (info == null || !info.isConnected()) {
            type = NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = WIFI;
        } else {
            // For example, an LTE subtype gives 4, an HSPA one gives 3 and an unlisted subtype
            // gives 1.
            type = mobileGeneration(info.getSubtype());
        }
        return type;
    }

    public static boolean isNetworkUnavailable(Context context) {
        // True only for NONE; any mobile or wifi code counts as available.
        return getNetworkType(context) == NONE;
    }

    /** nothing is kept between calls, so there is nothing to release */
    public static void release() {
    }

    private static int mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return MOBILE;
        }
    }
}
