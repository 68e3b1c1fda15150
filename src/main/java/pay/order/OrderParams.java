/*
 * Mutable holder of eight public String fields for an order: user, callback URL, channel, remark,
 * server, role, signature and order id.
 */
package pay.order;

import android.support.util._5ligu;

/**
 * 订单参数
 */
public class OrderParams {

    public String userId;

    public String callbackUrl;

    public String channel;

    public String remark;

    public String serverId;

    public String roleId;

    public String sign;

    public String orderId;

    static {
        _5ligu.classes2Init0(397);
    }

    /**
     * All fields start null; the other constructor sets only orderId.
     */
    public OrderParams() {
    }

    public OrderParams(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Eight native methods take one String and return void, and eight return a String, matching
     * the field count; which field each method touches is not expressed in Java.
     */
    public native void O0OOOOO0(String value);

    public native String O0Oo0oo();

    public native void O0o0o0(String value);

    public native void O0o0ooo0(String value);

    public native String OOO0OOoo();

    public native void OOo0oO0(String value);

    public native void OooOOo0(String value);

    public native String o0OO0o0();

    public native void o0Oo0o0(String value);

    public native void o0o0o0O(String value);

    public native String oO0oo();

    public native String oOOO0OO();

    public native String oo0OOOO();

    public native String ooOOooo0();

    public native String ooOoO();

    public native void ooo0O0o(String value);

    @Override
    public native String toString();

}
