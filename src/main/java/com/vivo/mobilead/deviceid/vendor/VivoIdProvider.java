package com.vivo.mobilead.deviceid.vendor;

import android.content.Context;

import com.vivo.mobilead.cache2.IdSettings;

/**
 * The OAID of the phone vendor's id service, read through the system id provider.
 */
public class VivoIdProvider {
    public static String getOaid(Context context) {
        return IdSettings.getOaid(context);
    }
}
