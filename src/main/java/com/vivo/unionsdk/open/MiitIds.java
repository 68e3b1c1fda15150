package com.vivo.unionsdk.open;

import android.content.Context;

import com.vivo.unionsdk.utils.Device;

/** Device ids the MIIT rules allow (OAID/VAID), read once a call that needs them comes in. */
public class MiitIds {
    private static IdInfo ids;

    public static synchronized IdInfo getDeviceAvalidIds(Context context) {
        if (ids == null) {
            ids = Device.getDeviceAvalidIds(context);
        }
        return ids;
    }
}
