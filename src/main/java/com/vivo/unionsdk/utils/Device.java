package com.vivo.unionsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.cache.DeviceIdsInfo;
import com.vivo.unionsdk.open.IdInfo;

/** Device facts the requests carry. */
public class Device {

    public static String getProductName() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** The IMEI where the platform still gives it (below Android 10, with the phone permission), else "". */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context) {
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The MIIT ids; the maker's id service is not on this device, so they stay empty. */
    public static IdInfo getDeviceAvalidIds(Context context) {
        return new DeviceIdsInfo("", "", "");
    }
}
