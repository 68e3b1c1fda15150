// Stand-in for the view-template engine the ads render with (com.vivo.advv, a renamed copy of an
// outside library, not served as a jar): only the members the ad views call.
package com.vivo.advv;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
