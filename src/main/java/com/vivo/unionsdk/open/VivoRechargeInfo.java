/*
 * Holds a recharge request's app id and extra info, plus a transaction number set later, and
 * renders them as a string map.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** A recharge request; the transaction number is set by the SDK when it is sent. */
public class VivoRechargeInfo {
    private final String appId;
    private final String extInfo;
    private String transNo;

    public VivoRechargeInfo(String appId, String extInfo) {
        this.appId = appId;
        this.extInfo = extInfo;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    /**
     * appId is always put, even when null; extInfo and transNo are put only when non-null, so
     * setTransNo must run first for the number to be included.
     */
    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        if (extInfo != null) {
            map.put("extInfo", extInfo);
        }
        if (transNo != null) {
            map.put("transNo", transNo);
        }
        return map;
    }
}
