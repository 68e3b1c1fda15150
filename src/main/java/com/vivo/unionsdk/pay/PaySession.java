/*
 * Immutable value holder: all three fields are final, set once in the constructor and only read
 * through getters.
 */
package com.vivo.unionsdk.pay;

/** The account session a web payment is made for. */
public class PaySession {
    private final String appId;
    private final String nickName;
    private final String openId;

    /**
     * No argument is checked, so nulls are stored as given.
     */
    public PaySession(String appId, String nickName, String openId) {
        this.appId = appId;
        this.nickName = nickName;
        this.openId = openId;
    }

    public String getAppId() {
        return appId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }
}
