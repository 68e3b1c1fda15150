package com.vivo.mobilead.manager;

import com.vivo.mobilead.deviceid.DeviceIdentifier;

/**
 * The device's OAID for ad requests, as DeviceIdentifier acquired it.
 */
public class OaidManager {
    private static final OaidManager INSTANCE = new OaidManager();

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return DeviceIdentifier.getInstance().getOaid();
    }
}
