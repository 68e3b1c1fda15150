/*
 * Declares two static native methods: one turns a Context into an int, the other turns a
 * string-to-string HashMap into a String.
 */
package app.config;

import android.content.Context;
import android.support.util._5ligu;

import java.util.HashMap;

public class PayHelper {

    static {
        _5ligu.classes2Init0(587);
    }

    public static native int oO0oo(Context context);

    public static native String ooOoO(HashMap<String, String> params);

}
