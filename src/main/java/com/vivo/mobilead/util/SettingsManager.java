package com.vivo.mobilead.util;

import android.content.Context;
import android.provider.Settings;

import com.vivo.mobilead.deviceid.DeviceIdentifier;
import com.vivo.mobilead.manager.AdContextManager;

import java.util.UUID;

import app.adsdk.SdkVersionProvider;

/**
 * Settings and ids of the app and device that ad requests carry. Values the app has no source for (channel,
 * external id, AAID) are empty; the switches are off except authorization.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private final String sessionId = UUID.randomUUID().toString();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return AdContextManager.getInstance().getContext();
    }

    public String getAaid() {
        return "";
    }

    public String getAndroidId() {
        Context context = context();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getAppPackage() {
        Context context = context();
        return context == null ? "" : context.getPackageName();
    }

    public String getChannel() {
        return "";
    }

    public String getExId() {
        return "";
    }

    public String getOaid() {
        return DeviceIdentifier.getInstance().getOaid();
    }

    public String getVaid() {
        return DeviceIdentifier.getInstance().getVaid();
    }

    /** the screen's width and height in pixels, "w*h" */
    public String getResolution() {
        Context context = context();
        if (context == null) {
            return "";
        }
        return DensityUtils.getScreenWidth(context) + "*" + DensityUtils.getScreenHeight(context);
    }

    public String getSdkVersionName() {
        return SdkVersionProvider.getSdkVersion();
    }

    /** one id per run of the app */
    public String getSessionId() {
        return sessionId;
    }

    /** launches of the app counted so far; none are counted */
    public int getLaunchCount() {
        return 0;
    }

    public boolean isAuthorized() {
        return true;
    }

    public boolean isExternalCacheEnabled() {
        return false;
    }

    public boolean isRestricted() {
        return false;
    }

    public boolean isTraceEnabled() {
        return false;
    }
}
