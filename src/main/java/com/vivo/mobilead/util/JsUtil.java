package com.vivo.mobilead.util;

import android.content.Context;

/**
 * Builds the script run on an ad's landing page: the template with its arguments put in for "%s".
 */
public class JsUtil {
    public static String buildScript(Context context, String template, String args) {
        if (template == null || template.isEmpty()) {
            return "";
        }
        return template.replace("%s", args != null ? args : "");
    }
}
