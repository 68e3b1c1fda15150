/*
 * Holds a signing-payment request and turns it into a string map for sending. uid is set
 * separately after construction.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** A signing (agreement) payment request. */
public class SignPayInfo {
    private String appId;
    private String cpAgreementNo;
    private String uid;
    private String signature;

    public SignPayInfo(String appId, String cpAgreementNo, String signature) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
        this.signature = signature;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** True when the fields the request needs are set. */
    public boolean check() {
        // uid and signature are not required; for example, a non-empty appId with an empty
        // cpAgreementNo gives false.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo);
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("cpAgreementNo", cpAgreementNo);
        // A null uid or signature is left out of the map rather than mapped to null.
        if (uid != null) {
            map.put("uid", uid);
        }
        if (signature != null) {
            map.put("signature", signature);
        }
        return map;
    }

    @Override
    public String toString() {
        // uid and signature are not included in the text.
        return "SignPayInfo{appId=" + appId + ", cpAgreementNo=" + cpAgreementNo + "}";
    }
}
