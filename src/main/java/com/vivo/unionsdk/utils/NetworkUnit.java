/*
 * Reports the active network's type. Both public methods go through active(), which turns a
 * missing service or any exception into null, so callers see "none" or false instead.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/** The active network's type. */
public class NetworkUnit {

    @SuppressWarnings("deprecation")
    private static NetworkInfo active(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** "wifi", "mobile", another type name in lower case, or "none". */
    @SuppressWarnings("deprecation")
    public static String getConnectionType(Context context) {
        NetworkInfo info = active(context);
        // No active network, or one that is not connected, both give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Platform names such as "WIFI" or "MOBILE" become "wifi" or "mobile"; Locale.ROOT keeps
        // case rules such as the Turkish dotless i out of the result.
        return info.getTypeName() == null ? "unknown" : info.getTypeName().toLowerCase(Locale.ROOT);
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
