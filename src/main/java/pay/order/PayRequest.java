/*
 * Payment request built from a Builder: amount, product name, a certification flag, remark and
 * callback URL are copied at construction, after which all five stay public and writable.
 */
package pay.order;

import android.support.util._5ligu;

/**
 * 支付请求
 */
public class PayRequest {

    /**
     * -1 is the value held when no amount has been set, in both this class and the Builder.
     */
    public int amount = -1;
    public String productName;
    public boolean needCert = false;
    public String remark;
    public String callbackUrl;

    static {
        _5ligu.classes2Init0(530);
    }

    /**
     * Mirrors the outer fields and their defaults; its native setters return a Builder for
     * chaining, and ooOOooo0 returns a PayRequest.
     */
    public static class Builder {
        public int amount = -1;
        public String productName;
        public boolean needCert = false;
        public String remark;
        public String callbackUrl;

        static {
            _5ligu.classes2Init0(846);
        }

        public Builder() {
        }

        public static String getCallbackUrl(Builder builder) {
            return builder.callbackUrl;
        }

        public static int getAmount(Builder builder) {
            return builder.amount;
        }

        public static boolean isNeedCert(Builder builder) {
            return builder.needCert;
        }

        public static String getRemark(Builder builder) {
            return builder.remark;
        }

        public static String getProductName(Builder builder) {
            return builder.productName;
        }

        /**
         * O0Oo0oo takes the certification flag and O0o0o0 takes the amount; the other two setters
         * each take a String.
         */
        public native Builder O0Oo0oo(boolean needCert);

        public native Builder O0o0o0(int amount);

        public native Builder OOO0OOoo(String value);

        public native PayRequest ooOOooo0();

        public native Builder ooo0O0o(String value);
    }

    /**
     * Worked case: new PayRequest(new Builder()) gives amount -1, needCert false, and null for
     * productName, remark and callbackUrl.
     */
    public PayRequest(Builder builder) {
        this.amount = Builder.getAmount(builder);
        this.productName = Builder.getProductName(builder);
        this.needCert = Builder.isNeedCert(builder);
        this.remark = Builder.getRemark(builder);
        this.callbackUrl = Builder.getCallbackUrl(builder);
    }

    public native void O0Oo0oo(String value);

    public native void o0OO0o0(String value);

    public native String oO0oo();

    /**
     * oOOO0OO and oo0OOOO are the only int and boolean getters, matching the types of amount and
     * needCert; the other getters return Strings.
     */
    public native int oOOO0OO();

    public native boolean oo0OOOO();

    public native String ooOOooo0();

    public native String ooOoO();

    @Override
    public native String toString();

}
