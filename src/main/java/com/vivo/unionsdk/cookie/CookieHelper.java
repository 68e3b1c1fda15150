/*
 * Reads and writes WebView cookies through the shared CookieManager so that web pages on
 * whitelisted URLs receive signed device and app parameters, and turns cookies on a URL back into
 * PaySession or PackageEntry objects. handleCookieInfo and reportWebInfo take values from the
 * existing cookie string, add device ids, model, a timestamp and a signature via buildBaseParams,
 * and write each pair back through setCookies. The parse methods share parseCookie, which splits
 * the cookie header into a key/value map. Every cookie key and separator comes from
 * StringDecryptor or StringDecoder at call time, so parsing and writing depend on those decoders.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.UrlConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cache.DeviceIdsInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.PaySession;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;
import com.vivo.unionsdk.u.ParamSigner;
import com.vivo.unionsdk.u.UrlWhitelist;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class CookieHelper {
    /**
     * Returns false without touching cookies when ctx is null, the URL is not whitelisted or it
     * has no cookies; otherwise it always rewrites cookies and returns true, even if neither key
     * was found, in which case both values stay empty strings.
     */
    public static boolean handleCookieInfo(Context ctx, String url) {
        if (ctx == null || !UrlWhitelist.isTrustedUrl(url)) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieValue = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookieValue)) {
            return false;
        }
        String[] cookieArray = cookieValue.split(StringDecryptor.decryptString(new byte[0], 29));
        String appId = "";
        String vivotoken = "";
        for (String cookie : cookieArray) {
            if (!TextUtils.isEmpty(cookie)) {
                // Only pieces that split into exactly two parts are used, so a value that itself
                // contains the separator is ignored; a later match for the same key overwrites an
                // earlier one.
                String[] cv = cookie.split(StringDecryptor.decryptString(new byte[0], 229));
                if (2 == cv.length) {
                    if (TextUtils.equals(cv[0].trim(), StringDecoder.decodeString(new byte[0], 169))) {
                        appId = cv[1];
                    } else if (TextUtils.equals(cv[0].trim(), StringDecryptor.decryptString(new byte[0], 9))) {
                        vivotoken = cv[1];
                    }
                }
            }
        }
        // Cookies are written either to a fixed decoded URL or to the page URL itself, depending
        // on whether the URL contains a decoded marker.
        setCookies(url.contains(StringDecryptor.decryptString(new byte[0], 252)) ? StringDecryptor.decryptString(new byte[0], 60) : url, buildBaseParams(ctx, appId, vivotoken));
        return true;
    }

    /**
     * When handleCookieInfo succeeds it has already written the base parameters, so cookieMap
     * stays empty and only the platform, package, channel and related entries below are added to
     * the second target URL.
     */
    public static void reportWebInfo(Context ctx, String url) {
        if (ctx != null && UrlWhitelist.isTrustedUrl(url)) {
            HashMap<String, String> cookieMap = new HashMap<>();
            if (!handleCookieInfo(ctx, url)) {
                cookieMap = buildBaseParams(ctx, null, null);
            }
            int sdkVersion = Build.VERSION.SDK_INT;
            cookieMap.put(StringDecoder.decodeString(new byte[0], 149), String.valueOf(sdkVersion));
            String strVersion = Build.VERSION.RELEASE;
            cookieMap.put(StringDecoder.decodeString(new byte[0], 148), strVersion);
            String pkg = ctx.getPackageName();
            cookieMap.put(StringDecryptor.decryptString(new byte[0], 205), pkg);
            // A value from the URL's query string is copied only when the URL contains a decoded
            // marker and the parsed query map holds the checked key.
            if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decodeString(new byte[0], 87))) {
                Map<String, String> map = UrlHelpers.getUriQueryMap(url);
                if (map != null && map.containsKey(StringDecoder.decodeString(new byte[0], 218))) {
                    String androidId = map.get(StringDecryptor.decryptString(new byte[0], 242));
                    cookieMap.put(StringDecoder.decodeString(new byte[0], 29), androidId);
                }
            }
            // This entry is always the literal "0".
            cookieMap.put(StringDecryptor.decryptString(new byte[0], 125), String.valueOf(0));
            String pkgVersion = Helpers.formatPackageVersion(ctx);
            cookieMap.put(StringDecoder.decodeString(new byte[0], 220), pkgVersion);
            String channelId = ChannelInfoManager.getInstance().getChannel();
            cookieMap.put(StringDecoder.decodeString(new byte[0], 135), channelId);
            // The stored value depends on Helpers.isVivoMobile(), choosing one of two decoded
            // constants.
            cookieMap.put(StringDecryptor.decryptString(new byte[0], 207), Helpers.isVivoMobile() ? StringDecoder.decodeString(new byte[0], 91) : StringDecryptor.decryptString(new byte[0], 206));
            cookieMap.put(StringDecryptor.decryptString(new byte[0], 221), StringDecryptor.decryptString(new byte[0], 217));
            setCookies(StringDecryptor.decryptString(new byte[0], 50), cookieMap);
        }
    }

    /**
     * Keys missing from the cookie give null fields, because parseCookie returns an empty map
     * rather than null.
     */
    public static PaySession parseCookieBean(String url) {
        Map<String, String> cookieMap = parseCookie(url);
        return new PaySession(cookieMap.get(StringDecryptor.decryptString(new byte[0], 180)), cookieMap.get(StringDecryptor.decryptString(new byte[0], 197)), cookieMap.get(StringDecryptor.decryptString(new byte[0], 84)));
    }

    public static PackageEntry parseCookiePluginInfo(String url) {
        Map<String, String> cookieMap = parseCookie(url);
        String insVers = cookieMap.get(StringDecryptor.decryptString(new byte[0], 19));
        String version = cookieMap.get(StringDecryptor.decryptString(new byte[0], 198));
        String pkg = cookieMap.get(StringDecryptor.decryptString(new byte[0], 153));
        String insPkg = cookieMap.get(StringDecoder.decodeString(new byte[0], 178));
        String realPkg = cookieMap.get(StringDecryptor.decryptString(new byte[0], 83));
        StringBuilder buf = new StringBuilder();
        // The assembled string is only logged; it does not affect the returned entry.
        buf.append(StringDecryptor.decryptString(new byte[0], 64)).append(pkg).append(StringDecryptor.decryptString(new byte[0], 197)).append(version).append(StringDecryptor.decryptString(new byte[0], 252)).append(insPkg).append(StringDecoder.decodeString(new byte[0], 85)).append(insVers);
        LOG.d(StringDecoder.decodeString(new byte[0], 23), buf.toString());
        PackageEntry plugin = new PackageEntry();
        plugin.setInsPkg(insPkg);
        plugin.setPkgName(pkg);
        plugin.setVersion(version);
        plugin.setInsVers(insVers);
        // only kept when it differs from the package name
        if (!TextUtils.equals(realPkg, pkg)) {
            plugin.setRealPkg(realPkg);
        }
        return plugin;
    }

    /**
     * The value passed as sn is stored under the insPkgVers entry and the value passed as ir under
     * the insPkgName entry; each is run through UrlConfig.encodeParam first.
     */
    private static HashMap<String, String> buildBaseParams(Context ctx, String sn, String ir) {
        HashMap<String, String> params = new HashMap<>();
        putDeviceIds(params, ctx);
        String modelId = UrlConfig.encodeParam(Device.getProductName());
        params.put(StringDecryptor.decryptString(new byte[0], 207), modelId);
        String insPkgName = UrlConfig.encodeParam(ir);
        params.put(StringDecoder.decodeString(new byte[0], 60), insPkgName);
        String insPkgVers = UrlConfig.encodeParam(sn);
        params.put(StringDecoder.decodeString(new byte[0], 170), insPkgVers);
        // SystemClock.elapsedRealtime() counts milliseconds since boot, not wall-clock time, so
        // the value resets after a reboot.
        String time = UrlConfig.encodeParam(String.valueOf(SystemClock.elapsedRealtime()));
        params.put(StringDecryptor.decryptString(new byte[0], 11), time);
        // The signature is computed before it is added to params, so it covers every other entry
        // but not itself; adding entries after this line would leave them unsigned.
        String sig = ParamSigner.sign(ctx, params);
        params.put(StringDecryptor.decryptString(new byte[0], 119), sig);
        return params;
    }

    /**
     * Never returns null: an empty or missing cookie string yields an empty map. Keys are trimmed
     * but values are not, and duplicate keys keep the last value.
     */
    private static Map<String, String> parseCookie(String url) {
        String cookieValue = CookieManager.getInstance().getCookie(url);
        Map<String, String> cMap = new HashMap<>();
        if (TextUtils.isEmpty(cookieValue)) {
            return cMap;
        }
        String[] cArray = cookieValue.split(StringDecoder.decodeString(new byte[0], 69));
        for (String c : cArray) {
            if (!TextUtils.isEmpty(c)) {
                String[] cv = c.split(StringDecryptor.decryptString(new byte[0], 153));
                if (2 == cv.length) {
                    cMap.put(cv[0].trim(), cv[1]);
                }
            }
        }
        return cMap;
    }

    /**
     * On API 28 and above, id entries are always written, with empty strings when no IdInfo is
     * available. For example, on API 28 with the preference flag set, the ids and the IMEI are
     * added, while on API 29 the IMEI is skipped.
     */
    private static void putDeviceIds(HashMap<String, String> data, Context ctx) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.P) {
            IdInfo mIdInfo = Device.getDeviceAvalidIds(ctx);
            if (mIdInfo != null) {
                // Only a DeviceIdsInfo carries an oaid; any other IdInfo gets an empty value under
                // a different decoded key.
                if (mIdInfo instanceof DeviceIdsInfo) {
                    String oaid = UrlConfig.encodeParam(((DeviceIdsInfo) mIdInfo).getOaid());
                    data.put(StringDecryptor.decryptString(new byte[0], 131), oaid);
                } else {
                    data.put(StringDecoder.decodeString(new byte[0], 10), "");
                }
                String vaid = UrlConfig.encodeParam(mIdInfo.getVaid());
                data.put(StringDecryptor.decryptString(new byte[0], 85), vaid);
            } else {
                data.put(StringDecryptor.decryptString(new byte[0], 78), "");
                data.put(StringDecoder.decodeString(new byte[0], 144), "");
            }
        }
        // The IMEI is read only when ctx is non-null, a boolean in default shared preferences is
        // true, and the device is below Android Q.
        if (ctx != null && PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(StringDecoder.decodeString(new byte[0], 12), false) && sdkVersion < Build.VERSION_CODES.Q) {
            String imei = UrlConfig.encodeParam(Device.getImei(ctx));
            data.put(StringDecoder.decodeString(new byte[0], 4), imei);
        }
    }

    /**
     * Does nothing for a null URL or a null or empty map. Each entry is set with its own setCookie
     * call, and setAcceptCookie(true) runs first so the writes are not blocked by a disabled
     * cookie policy.
     */
    private static void setCookies(String url, Map<String, String> cookieMap) {
        if (url != null && cookieMap != null && cookieMap.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                StringBuilder buf = new StringBuilder();
                buf.append(key).append(StringDecryptor.decryptString(new byte[0], 127)).append(value).append(StringDecryptor.decryptString(new byte[0], 95));
                cookieManager.setCookie(url, buf.toString());
            }
        }
    }

    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21 and above, removal runs asynchronously with no callback; older devices use the
        // deprecated synchronous call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        // flush persists the cookie store after the removal call returns.
        cookieManager.flush();
    }

    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
