// Stand-in for the view-template engine the ads render with (com.vivo.advv, a renamed copy of an
// outside library, not served as a jar): only the members the ad views call.
package com.vivo.advv;

import android.content.res.Resources;

public class Utils {
    /** whether a template value is an expression, written ${...}, bound later to the data */
    public static boolean isEL(String value) {
        return value != null && value.length() > 3 && value.startsWith("${") && value.endsWith("}");
    }

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
