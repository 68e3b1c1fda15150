/*
 * Builds and takes apart request URLs, and fills request parameters. appendParams encodes and
 * appends a query, getPureUrl strips the query and fragment, and getUriQueryMap parses the query
 * back into a map. The remaining two methods add the signature pair and the general account fields
 * to a POST parameter map.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkEnvironment;
import com.vivo.unionsdk.u.ParamSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlHelpers {
    /** Name of the signature parameter of a signed request. */
    public static final String SIGN_KEY = "s";

    /** The URL with the parameters appended as an encoded query. */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key are skipped; a null value is written as an empty value, as
            // in "a=".
            if (entry.getKey() == null) {
                continue;
            }
            sb.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The URL without its query and fragment. */
    public static String getPureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) {
            end = q;
        }
        if (h >= 0 && h < end) {
            end = h;
        }
        return url.substring(0, end);
    }

    /** The (key, value) signature pair for a POST request's parameters. */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        // The value is computed by ParamSigner from the SDK context and the given map, so the map
        // should already hold every parameter to be signed.
        return new String[]{SIGN_KEY, ParamSigner.sign(SdkEnvironment.getContext(), params)};
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter gives the first decoded value of a name, so for repeated names
            // only the first value is kept.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /** Adds the general parameters every account request carries. */
    public static void appendAccountGeneralParams(Activity activity, HashMap<String, String> params) {
        // Keys already in the map under these names are overwritten; appVersion is the "name_code"
        // form, such as "1.2.0_12".
        params.put("pkgName", activity.getPackageName());
        params.put("appVersion", Helpers.formatPackageVersion(activity));
        params.put("model", Device.getProductName());
        params.put("androidVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
    }
}
