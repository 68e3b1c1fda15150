/*
 * Holds the three device ids given at construction; they cannot change afterwards and are not
 * checked for null. getVaid is the method that implements IdInfo.
 */
package com.vivo.unionsdk.cache;

import com.vivo.unionsdk.open.IdInfo;

/** The device ids (OAID, VAID, extra id) as read once. */
public class DeviceIdsInfo implements IdInfo {
    private final String oaid;
    private final String vaid;
    private final String extraId;

    public DeviceIdsInfo(String oaid, String vaid, String extraId) {
        this.oaid = oaid;
        this.vaid = vaid;
        this.extraId = extraId;
    }

    public String getOaid() {
        return oaid;
    }

    @Override
    public String getVaid() {
        return vaid;
    }

    public String getExtraId() {
        return extraId;
    }
}
