/*
 * Value object with an order id and a product name, filled from a Builder; reading the values and
 * converting to a string are done by native methods.
 */
package pay.order;

import android.support.util._5ligu;

/**
 * 订单信息
 */
public class OrderInfo {

    public String orderId;

    public String productName;

    static {
        _5ligu.classes2Init0(977);
    }

    /**
     * Builder whose two native setters return a Builder, so calls can be chained, and whose native
     * ooOOooo0 returns an OrderInfo.
     */
    public static class Builder {
        public String orderId;
        public String productName;

        static {
            _5ligu.classes2Init0(809);
        }

        public Builder() {
        }

        public static String getOrderId(Builder builder) {
            return builder.orderId;
        }

        public static String getProductName(Builder builder) {
            return builder.productName;
        }

        public native Builder oOOO0OO(String orderId);

        public native Builder oo0OOOO(String productName);

        public native OrderInfo ooOOooo0();
    }

    /**
     * Copies both fields through the static getters; a Builder with nothing set yields null for
     * each.
     */
    public OrderInfo(Builder builder) {
        orderId = Builder.getOrderId(builder);
        productName = Builder.getProductName(builder);
    }

    public native String oO0oo();

    public native String ooOoO();

    @Override
    public native String toString();

}
