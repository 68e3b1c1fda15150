/*
 * Builds ad request URLs and fills a caller's parameter map with device, identifier and SDK state.
 * replacePlaceholders appends each map entry through appendParams. When a value splits,
 * appendParams parses the remainder with parsePairs and calls replacePlaceholders again, so nested
 * pairs are appended too. putDeviceInfo reads the AdContextManager, DeviceInfo, SettingsManager
 * and OaidManager singletons, and adds an environment status from checkEnvironment. Most device
 * fields appear only when AdContextManager already holds a context; filterKeys then copies out a
 * chosen subset of keys.
 */
package com.vivo.mobilead.request;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.manager.OaidManager;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtil;
import com.vivo.mobilead.util.RiskDetector;
import com.vivo.mobilead.util.SettingsManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class RequestParams {
    /**
     * Starts empty, and getNames hands out this same array instance on every call rather than a
     * copy.
     */
    private static String[] names = new String[]{};

    /**
     * A null url or null map returns url unchanged. Entries with null keys are skipped, and the
     * rest are appended in HashMap iteration order when parsePairs built the map, which is not the
     * input order.
     */
    public static String replacePlaceholders(String url, Map<String, String> params) {
        if (url != null && params != null) {
            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null) {
                    url = appendParams(url, key, value);
                }
            }

            // The check runs after all appends, so it sees the final URL; if the marker is present
            // the rewrite below is skipped.
            if (url.contains(StringDecoder.decodeString(new byte[]{}, 151))) {
                return url;
            }

            // replaceFirst treats its first argument as a regular expression and changes only the
            // first match.
            url = url.replaceFirst(StringDecoder.decodeString(new byte[]{}, 33), StringDecryptor.decryptString(new byte[]{}, 66));
        }

        return url;
    }

    /**
     * A null name leaves url untouched. The name and value are URL-encoded with the decoded
     * charset name, and if encoding throws, the raw text is used instead.
     */
    private static String appendPair(String url, String name, String value) {
        if (name == null) {
            return url;
        } else {
            try {
                name = URLEncoder.encode(name, StringDecoder.decodeString(new byte[]{}, 34));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (value != null) {
                try {
                    value = URLEncoder.encode(value, StringDecryptor.decryptString(new byte[]{}, 181));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The result is url, separator, name, separator, value, with no check of what url
            // already holds; a null value is written by string concatenation as the text null.
            return url + StringDecoder.decodeString(new byte[]{}, 50) + name + StringDecryptor.decryptString(new byte[]{}, 198) + value;
        }
    }

    /**
     * Blank or null input gives an empty map, never null. Each regex match adds group 1 as key and
     * group 2 as value, and a repeated key keeps the last match because put overwrites.
     */
    private static Map<String, String> parsePairs(String keyValue) {
        Map<String, String> map = new HashMap();
        if (keyValue != null && keyValue.trim().length() > 0) {
            Pattern p = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 25));
            Matcher m = p.matcher(keyValue);

            while (m.find()) {
                map.put(m.group(1), m.group(2));
            }
        }

        return map;
    }

    /**
     * An empty or null name returns url unchanged.
     */
    public static String appendParams(String url, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return url;
        } else {
            String[] values = null;
            // A null or whitespace-only value is never split and goes straight to appendPair as a
            // whole.
            if (value != null && value.trim().length() > 0) {
                values = value.split(StringDecoder.decodeString(new byte[]{}, 204));
            }

            // the first part becomes the value, the remainder is parsed into further pairs
            return values != null && values.length > 1 ? replacePlaceholders(appendPair(url, name, values[0]), parsePairs(value.substring(values[0].length() + 1))) : appendPair(url, name, value);
        }
    }

    /**
     * A null map is ignored. The body sits in one try, so an exception stops filling at that point
     * and keeps the keys already put. Without a context, the screen, network, locale and
     * environment fields are skipped, and the OAID from settings is not read.
     */
    public static void putDeviceInfo(Map<String, String> params) {
        if (params != null) {
            try {
                params.put(StringDecoder.decodeString(new byte[]{}, 82), urlEncode(Build.VERSION.RELEASE));
                params.put(StringDecryptor.decryptString(new byte[]{}, 23), urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
                params.put(StringDecryptor.decryptString(new byte[]{}, 96), urlEncode(String.valueOf(Build.MANUFACTURER)));
                params.put(StringDecoder.decodeString(new byte[]{}, 134), urlEncode(String.valueOf(System.currentTimeMillis())));
                params.put(StringDecoder.decodeString(new byte[]{}, 87), SystemUtils.getProductName());
                Context context = AdContextManager.getInstance().getContext();
                if (context != null) {
                    params.put(StringDecoder.decodeString(new byte[]{}, 179), urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenWidth())));
                    params.put(StringDecoder.decodeString(new byte[]{}, 49), urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenHeight())));
                    params.put(StringDecoder.decodeString(new byte[]{}, 87), urlEncode(DeviceInfo.getInstance(context).getProductName()));
                    params.put(StringDecoder.decodeString(new byte[]{}, 254), String.valueOf(DeviceInfo.getInstance(context).getScreenDensity()));
                    params.put(StringDecoder.decodeString(new byte[]{}, 137), String.valueOf(DeviceInfo.getInstance(context).getDpi()));
                    params.put(StringDecryptor.decryptString(new byte[]{}, 24), urlEncode(String.valueOf(NetworkUtil.getNetworkType(AdContextManager.getInstance().getContext()))));
                    params.put(StringDecoder.decodeString(new byte[]{}, 205), urlEncode(DeviceInfo.getInstance(context).getRomVersion()));
                    params.put(StringDecryptor.decryptString(new byte[]{}, 177), SettingsManager.getInstance().getAppPackage());
                    // Each ID is added only when non-empty; the local is reused for the
                    // SettingsManager value.
                    String exId = DeviceInfo.getInstance(context).getExId();
                    if (!TextUtils.isEmpty(exId)) {
                        params.put(StringDecoder.decodeString(new byte[]{}, 180), urlEncode(exId));
                    }

                    exId = SettingsManager.getInstance().getExId();
                    if (!TextUtils.isEmpty(exId)) {
                        params.put(StringDecryptor.decryptString(new byte[]{}, 36), urlEncode(exId));
                    }

                    params.put(StringDecryptor.decryptString(new byte[]{}, 127), DeviceInfo.getInstance(context).getLocale());
                    params.put(StringDecryptor.decryptString(new byte[]{}, 156), String.valueOf(DeviceInfo.getInstance(context).getOrientation()));
                    params.put(StringDecryptor.decryptString(new byte[]{}, 6), String.valueOf(DeviceInfo.getInstance(context).getTimeZoneOffset()));
                    params.put(StringDecoder.decodeString(new byte[]{}, 129), DeviceInfo.getInstance(context).getOperator());
                    // Called only inside the context check, since checkEnvironment calls
                    // checkSelfPermission on the context.
                    params.put(StringDecoder.decodeString(new byte[]{}, 176), String.valueOf(checkEnvironment(context)));
                }

                int sdkInt = Build.VERSION.SDK_INT;
                // These literal values are written the same way on every device.
                params.put(StringDecoder.decodeString(new byte[]{}, 54), String.valueOf(6244));
                params.put(StringDecoder.decodeString(new byte[]{}, 68), StringDecryptor.decryptString(new byte[]{}, 57));
                params.put(StringDecoder.decodeString(new byte[]{}, 133), String.valueOf(3));
                params.put(StringDecryptor.decryptString(new byte[]{}, 240), StringDecryptor.decryptString(new byte[]{}, 107));
                // String.valueOf turns a null device ID into the text null, so this key is always
                // present.
                String imei = urlEncode(String.valueOf(AdContextManager.getInstance().getDeviceId()));
                params.put(StringDecoder.decodeString(new byte[]{}, 13), imei);
                // Stays empty without a context, which forces the fallback below.
                String oaid = "";
                if (context != null) {
                    oaid = SettingsManager.getInstance().getOaid();
                }

                // The fallback runs when the stored value is empty or equals the decoded sentinel.
                // The permission flag is written only on this path, and only with a context.
                if (TextUtils.isEmpty(oaid) || StringDecryptor.decryptString(new byte[]{}, 215).equals(oaid)) {
                    oaid = OaidManager.getInstance().getOaid();
                    if (context != null) {
                        int permissionResult;
                        // checkSelfPermission exists from API 23; older devices check by the
                        // process's pid and uid instead.
                        if (sdkInt >= 23) {
                            permissionResult = context.checkSelfPermission(StringDecryptor.decryptString(new byte[]{}, 62));
                        } else {
                            permissionResult = context.checkPermission(StringDecoder.decodeString(new byte[]{}, 80), Process.myPid(), Process.myUid());
                        }

                        // A permission check result of 0 means granted, so the flag is 1 when
                        // granted and 0 otherwise.
                        params.put(StringDecryptor.decryptString(new byte[]{}, 64), String.valueOf(permissionResult == 0 ? 1 : 0));
                    }
                }

                params.put(StringDecoder.decodeString(new byte[]{}, 118), urlEncode(oaid));
                params.put(StringDecryptor.decryptString(new byte[]{}, 132), urlEncode(SettingsManager.getInstance().getAndroidId()));
                // A zero start time is left out; any other value is sent as a plain number.
                if (ScreenUtils.getStartTime() != 0L) {
                    params.put(StringDecoder.decodeString(new byte[]{}, 98), String.valueOf(ScreenUtils.getStartTime()));
                }

                String vaid = SettingsManager.getInstance().getVaid();
                if (!TextUtils.isEmpty(vaid)) {
                    params.put(StringDecryptor.decryptString(new byte[]{}, 138), vaid);
                }

                // The variable is reused for a second ID, and the network subtype is sent only
                // when that ID is non-empty and a context exists.
                vaid = SettingsManager.getInstance().getAaid();
                if (!TextUtils.isEmpty(vaid)) {
                    params.put(StringDecoder.decodeString(new byte[]{}, 192), urlEncode(vaid));
                    if (context != null) {
                        params.put(StringDecoder.decodeString(new byte[]{}, 51), String.valueOf(DeviceInfo.getInstance(context).getNetworkSubtype()));
                    }
                }

                // These last four values are put without URL encoding.
                params.put(StringDecryptor.decryptString(new byte[]{}, 94), SettingsManager.getInstance().getChannel());
                params.put(StringDecoder.decodeString(new byte[]{}, 254), SettingsManager.getInstance().getSdkVersionName());
                params.put(StringDecoder.decodeString(new byte[]{}, 137), SettingsManager.getInstance().getSessionId());
                params.put(StringDecoder.decodeString(new byte[]{}, 172), String.valueOf(SettingsManager.getInstance().getLaunchCount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Any exception, such as an unsupported charset name or a null input, makes this return the
     * input unchanged.
     */
    private static String urlEncode(String val) {
        try {
            return URLEncoder.encode(val, StringDecoder.decodeString(new byte[]{}, 179));
        } catch (Exception e) {
            return val;
        }
    }

    /**
     * Always returns a new map, never null. It is empty when either argument is null or empty,
     * keys missing from params are skipped, and a repeated key is simply put again.
     */
    public static Map<String, String> filterKeys(Map<String, String> params, String[] keys) {
        Map<String, String> result = new HashMap();
        if (params != null && !params.isEmpty() && keys != null && keys.length > 0) {
            String[] keyList = keys;
            int count = keys.length;

            for (int i = 0; i < count; ++i) {
                String key = keyList[i];
                if (params.containsKey(key)) {
                    result.put(key, params.get(key));
                }
            }
        }

        return result;
    }

    public static String[] getNames() {
        return names;
    }

    // returns a status code from 0 to 7 describing the detection state
    private static int checkEnvironment(Context context) {
        // Checks run in order and the first match wins; each branch logs a tag and message before
        // returning.
        if (SettingsManager.getInstance().isRestricted() && !SettingsManager.getInstance().isAuthorized()) {
            LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 172), StringDecryptor.decryptString(new byte[]{}, 185));
            return 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(StringDecoder.decodeString(new byte[]{}, 186)) != 0 && context.checkSelfPermission(StringDecryptor.decryptString(new byte[]{}, 120)) != 0) {
            LogUtil.log(StringDecoder.decodeString(new byte[]{}, 136), StringDecoder.decodeString(new byte[]{}, 82));
            return 1;
        } else if (RiskDetector.isRisky(context)) {
            LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 32), StringDecoder.decodeString(new byte[]{}, 92));
            return 2;
        } else if (RiskDetector.getRiskItems(context).isEmpty()) {
            LogUtil.log(StringDecoder.decodeString(new byte[]{}, 188), StringDecoder.decodeString(new byte[]{}, 6));
            return 3;
        } else if (4 == RiskDetector.resultCode) {
            LogUtil.log(StringDecoder.decodeString(new byte[]{}, 22), StringDecoder.decodeString(new byte[]{}, 49));
            return 4;
        } else {
            // The condition parses as (not 5 and not 6) or not fresh. For example, resultCode 5
            // with resultFresh true returns 5 and clears the flag, so the next call returns 7
            // unless RiskDetector sets the flag again.
            if (5 != RiskDetector.resultCode && 6 != RiskDetector.resultCode || !RiskDetector.resultFresh) {
                LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 78));
                return 7;
            } else {
                RiskDetector.resultFresh = false;
                LogUtil.log(StringDecoder.decodeString(new byte[]{}, 249), RiskDetector.resultCode == 5 ? StringDecryptor.decryptString(new byte[]{}, 102) : StringDecryptor.decryptString(new byte[]{}, 159));
                return RiskDetector.resultCode;
            }
        }
    }
}
