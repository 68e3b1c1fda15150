/*
 * Carries one payment order from the game to the client as a flat string map. The Builder fills
 * the order fields on a single instance, and public setters add uid, token and the push and
 * withhold flags. unitConvert rescales the amount, and toMapParams lays every non-null field over
 * a copy of the extra parameters.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** One payment order as the game gives it, built through {@link Builder}. */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String transNo;
    private String accessOpenid;
    private String cpAgreementNo;
    private String uid;
    private String token;
    private boolean pushBySdk;
    private boolean withHoldPay;
    /**
     * Filled by appendExtParams; toMapParams copies it first, so a named field with the same key
     * overwrites the extra value.
     */
    private final Map<String, String> extraMap = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtUid() {
        return extUid;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it show up in later
     * toMapParams calls.
     */
    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /** Key the pay callback is kept under until the result comes back. */
    public String getCallbackKey() {
        // An empty or null cpOrderNo falls back to transNo, which may itself be null.
        return TextUtils.isEmpty(cpOrderNo) ? transNo : cpOrderNo;
    }

    /** An order that already carries the server's transaction number (needs a newer service app). */
    public boolean hasSecondNum() {
        return !TextUtils.isEmpty(transNo);
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Converts the order amount from yuan to fen. */
    public void unitConvert() {
        // An empty or null amount is left as it is; unparsable text such as "abc" throws
        // NumberFormatException, which is swallowed, and the amount stays unchanged.
        if (TextUtils.isEmpty(orderAmount)) {
            return;
        }
        try {
            // Each call shifts the point again, so this must run only once per order: "6.00"
            // becomes "600", and a second call would make it "60000". Fractions of a fen are cut,
            // not rounded: "0.015" becomes 1.5 and then "1".
            orderAmount = new BigDecimal(orderAmount).movePointRight(2).toBigInteger().toString();
        } catch (NumberFormatException ignored) {
        }
    }

    public Map<String, String> toMapParams() {
        // put skips null fields, so an extra parameter with the same key survives only when the
        // matching field is null.
        Map<String, String> map = new HashMap<>(extraMap);
        put(map, "appId", appId);
        put(map, "cpOrderNumber", cpOrderNo);
        put(map, "productName", productName);
        put(map, "productDesc", productDesc);
        put(map, "orderAmount", orderAmount);
        put(map, "vivoSignature", vivoSignature);
        put(map, "extUid", extUid);
        put(map, "notifyUrl", notifyUrl);
        put(map, "expireTime", expireTime);
        put(map, "extInfo", extInfo);
        put(map, "transNo", transNo);
        put(map, "accessOpenid", accessOpenid);
        put(map, "cpAgreementNo", cpAgreementNo);
        put(map, "uid", uid);
        put(map, "token", token);
        // Both flags are always present as "true" or "false", even when never set.
        map.put("pushBySdk", String.valueOf(pushBySdk));
        map.put("withHoldPay", String.valueOf(withHoldPay));
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Every setter writes straight into one shared VivoPayInfo, and build returns that same
     * instance each time, so setters called after build still change an order that has already
     * been handed out.
     */
    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String v) {
            info.appId = v;
            return this;
        }

        public Builder setCpOrderNo(String v) {
            info.cpOrderNo = v;
            return this;
        }

        public Builder setProductName(String v) {
            info.productName = v;
            return this;
        }

        public Builder setProductDesc(String v) {
            info.productDesc = v;
            return this;
        }

        public Builder setOrderAmount(String v) {
            info.orderAmount = v;
            return this;
        }

        public Builder setVivoSignature(String v) {
            info.vivoSignature = v;
            return this;
        }

        public Builder setExtUid(String v) {
            info.extUid = v;
            return this;
        }

        public Builder setNotifyUrl(String v) {
            info.notifyUrl = v;
            return this;
        }

        public Builder setExpireTime(String v) {
            info.expireTime = v;
            return this;
        }

        public Builder setExtInfo(String v) {
            info.extInfo = v;
            return this;
        }

        public Builder appendExtParams(String key, String value) {
            // A later call with the same key replaces the earlier value; a null value is stored
            // and then copied into toMapParams as null.
            info.extraMap.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
