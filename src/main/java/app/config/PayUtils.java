/*
 * Six static native helpers: one maps a Context to an int, one a string map to a String, one an
 * OrderParams to a ConfigData, and three take no arguments and return a String or a boolean.
 */
package app.config;

import android.content.Context;
import android.support.util._5ligu;

import java.util.HashMap;

import pay.order.OrderParams;

public class PayUtils {

    static {
        _5ligu.classes2Init0(795);
    }

    public static native int o0OO0o0(Context context);

    public static native String oO0oo();

    public static native boolean oOOO0OO();

    public static native String oo0OOOO(HashMap<String, String> param);

    public static native boolean ooOOooo0();

    public static native ConfigData ooOoO(OrderParams param);
}
