/*
 * Builds analytics events and hands them to ReportInfoCollector, and posts payment details to
 * UrlConfig.PAY_INFO_URL. Event parameters are stored under a decoded prefix plus a 1-based index
 * next to an event key. The reportMap variants differ only in which package, version and
 * install-package values they pass and whether the cached flag is set. reportPayInfo reports its
 * own request outcome back through reportAppStatus, so a pay report produces a follow-up status
 * event.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.UrlConfig;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
    public static void reportAppStatus(Context ctx, boolean status, String msg) {
        sendAppStatus(ctx, status, msg);
    }

    /**
     * Any failure to read the app version, including a NullPointerException from a null ctx, ends
     * the call silently before anything is sent. The parameters are passed as version, value, msg,
     * netType, so they become indices 1 to 4.
     */
    private static void sendAppStatus(Context ctx, boolean status, String msg) {
        String event = StringDecoder.decodeString(new byte[0], 231);
        String version;
        try {
            version = Helpers.getAppVersionName(ctx, ctx.getPackageName());
        } catch (Exception e) {
            return;
        }
        String value = status ? StringDecoder.decodeString(new byte[0], 108) : StringDecoder.decodeString(new byte[0], 213);
        try {
            String netType = NetworkUnit.getConnectionType(ctx);
            reportWithParams(ctx, event, version, value, msg, netType);
        } catch (Exception e) {
            // reporting is best effort, failures are ignored
        }
    }

    /**
     * Only obtains the ReportInfoCollector instance for ctx and discards the result.
     */
    public static void clearCookies(Context ctx) {
        ReportInfoCollector.getInstance(ctx);
    }

    /**
     * Nothing is sent for an empty event or a null ctx. For example, three params produce the keys
     * prefix+1, prefix+2 and prefix+3, with params[0] under prefix+1.
     */
    public static void reportWithParams(Context ctx, String event, String... params) {
        if (!TextUtils.isEmpty(event) && ctx != null) {
            HashMap<String, String> pairs = new HashMap<>();
            pairs.put(StringDecoder.decodeString(new byte[0], 141), event);
            for (int i = 1; i <= params.length; i++) {
                pairs.put(StringDecryptor.decryptString(new byte[0], 132) + i, params[i - 1]);
            }
            reportMap(pairs, ctx);
        }
    }

    /**
     * The install package and its version come from the AppRegistry entry for this app's package
     * and stay null when no entry is registered; the cached flag is always true.
     */
    public static void reportMap(HashMap<String, String> pairs, Context ctx) {
        String pkg = ctx.getPackageName();
        PackageEntry plugin = AppRegistry.getInstance().findEntry(pkg);
        String insPkgName = null;
        String insVers = null;
        if (plugin != null) {
            insPkgName = plugin.getInsPkg();
            insVers = plugin.getInsVers();
        }
        reportMapWithSuffixFlag(pairs, ctx, UnionSdkManager.getAppTypeOf(ctx, pkg), pkg, insPkgName, insVers, true);
    }

    public static void reportMapWithIds(HashMap<String, String> pairs, Context ctx, int type, String pkg, String ver) {
        reportMapWithFlag(pairs, ctx, type, pkg, ver, true);
    }

    public static void reportMapWithSuffix(HashMap<String, String> pairs, Context ctx, int type, String pkg, String ver, String insPkgName) {
        reportMapWithSuffixFlag(pairs, ctx, type, pkg, ver, insPkgName, true);
    }

    /**
     * Passes null for insPkgName, unlike reportMapWithSuffixFlag.
     */
    public static void reportMapWithFlag(HashMap<String, String> pairs, Context ctx, int type, String pkg, String ver, boolean cached) {
        ReportInfoCollector.report(pairs, ctx, type, pkg, ver, null, cached);
    }

    public static void reportMapWithSuffixFlag(HashMap<String, String> pairs, Context ctx, int type, String pkg, String ver, String insPkgName, boolean cached) {
        ReportInfoCollector.report(pairs, ctx, type, pkg, ver, insPkgName, cached);
    }

    public static void reportPayInfo(final Context ctx, VivoPayInfo pinfo) {
        HashMap<String, String> pairs = new HashMap<>();
        ReportInfoCollector.fillDeviceIds(pairs, ctx);
        String modelId = Device.getProductName();
        pairs.put(StringDecryptor.decryptString(new byte[0], 178), modelId);
        pairs.put(StringDecoder.decodeString(new byte[0], 99), StringDecryptor.decryptString(new byte[0], 215));
        String appId = pinfo.getAppId();
        pairs.put(StringDecoder.decodeString(new byte[0], 117), appId);
        // The transaction and order numbers are sent only when non-empty, so the server sees no
        // key at all rather than an empty value.
        if (!TextUtils.isEmpty(pinfo.getTransNo())) {
            pairs.put(StringDecoder.decodeString(new byte[0], 25), pinfo.getTransNo());
        }
        if (!TextUtils.isEmpty(pinfo.getCpOrderNo())) {
            pairs.put(StringDecoder.decodeString(new byte[0], 156), pinfo.getCpOrderNo());
        }
        String channelId = ChannelInfoManager.getInstance().getChannel();
        pairs.put(StringDecoder.decodeString(new byte[0], 108), channelId);
        pairs.put(StringDecryptor.decryptString(new byte[0], 46), StringDecryptor.decryptString(new byte[0], 159));
        DataLoader.loadData(UrlConfig.PAY_INFO_URL, pairs, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError e) {
                ReportHelper.reportAppStatus(ctx, false, e.getMessage());
            }

            @Override
            public void onDataLoadSucceeded(LoadedData inData) {
                // A null result or any code other than 200 counts as a failure; the message is
                // then the data string or "".
                if (inData == null || inData.getCode() != 200) {
                    ReportHelper.reportAppStatus(ctx, false, inData == null ? "" : (String) inData.getData());
                } else {
                    // On success, the channel id is sent as the status message.
                    ReportHelper.reportAppStatus(ctx, true, ChannelInfoManager.getInstance().getChannel());
                }
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject json) throws JSONException {
                // A null JSON object yields null, which the success callback above treats as a
                // failure with an empty message; fields absent from the JSON keep LoadedData's
                // defaults.
                if (json == null) {
                    return null;
                }
                LoadedData data = new LoadedData();
                if (json.has(StringDecryptor.decryptString(new byte[0], 191))) {
                    data.setData(json.getString(StringDecoder.decodeString(new byte[0], 52)));
                }
                if (json.has(StringDecoder.decodeString(new byte[0], 72))) {
                    data.setCode(json.getInt(StringDecryptor.decryptString(new byte[0], 95)));
                }
                return data;
            }
        });
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void doNothing(Context ctx, String channelId) {
    }
}
