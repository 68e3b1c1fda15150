package com.vivo.mobilead.antifraud.datasource;

import android.content.Context;
import android.os.Build;

import com.vivo.mobilead.antifraud.codec.StringUtils;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONObject;

/**
 * The device's token for the server, built from local facts: app, device, the ids the sources hold, a nonce
 * and the request flags (1 = test mode, 2 = https).
 */
public final class LocalIdProvider {
    private static final LocalIdProvider INSTANCE = new LocalIdProvider();

    private LocalIdProvider() {
    }

    public static LocalIdProvider getInstance() {
        return INSTANCE;
    }

    /** an id another source of this device already holds, or "" */
    public String getStoredId() {
        return DeviceIdCollector.getInstance().getCombinedId();
    }

    public String buildId(int flags) {
        try {
            Context context = AppContextHolder.context;
            JSONObject token = new JSONObject();
            token.put("package", context == null ? "" : context.getPackageName());
            token.put("model", Build.MODEL);
            token.put("os", Build.VERSION.RELEASE);
            token.put("primaryId", DeviceIdCollector.getInstance().getPrimaryId());
            token.put("combinedId", DeviceIdCollector.getInstance().getCombinedId());
            token.put("nonce", StringUtils.generateNonce());
            token.put("time", System.currentTimeMillis());
            token.put("testMode", (flags & 1) != 0);
            token.put("https", (flags & 2) != 0);
            return token.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
