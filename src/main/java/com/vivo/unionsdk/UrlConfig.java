package com.vivo.unionsdk;

import android.content.Context;
import android.content.res.Resources;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The SDK's server addresses (a setting: tests point them at a server on this machine) and texts. */
public class UrlConfig {
    public static String BASE_URL = System.getProperty("unionsdk.base.url", "http://127.0.0.1/");
    public static String CONFIG_URL = BASE_URL + "config";
    public static String PAY_INFO_URL = BASE_URL + "pay/info";
    public static String ORDER_REPORT_URL = BASE_URL + "order/report";
    public static String ORDER_QUERY_URL = BASE_URL + "order/query";
    /** Registry key of the account plugin's entry. */
    public static String PLUGIN_KEY = "plugin";

    /** A text of the app's string resources by name, or the name itself. */
    public static String getString(String name) {
        CharSequence text = getText(name);
        return text == null ? null : text.toString();
    }

    public static CharSequence getText(String name) {
        Context context = SdkEnvironment.getContext();
        if (context == null || name == null || name.isEmpty()) {
            return name;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : res.getText(id);
    }

    public static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
