/*
 * getInstance lazily builds one shared instance around the application context; each getter then
 * reads live values from resources, Build, Locale, TimeZone or the telephony service, caching
 * nothing else. Only the context of the first call is used; later arguments are ignored.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device facts an ad request carries: screen, density, product, ROM, locale, time zone and operator.
 */
public class DeviceInfo {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        // Keeping the application context, when there is one, keeps the singleton from holding an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return DensityUtils.getScreenWidth(context);
    }

    public int getScreenHeight() {
        return DensityUtils.getScreenHeight(context);
    }

    public int getDpi() {
        return metrics().densityDpi;
    }

    public float getScreenDensity() {
        return metrics().density;
    }

    /** 1 portrait, 2 landscape */
    public int getOrientation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    /** offset of the local time zone from UTC, in hours */
    public int getTimeZoneOffset() {
        // The raw offset ignores daylight saving, and integer division truncates: UTC+5:30 gives
        // 5.
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    public int getNetworkSubtype() {
        return NetworkUtil.getNetworkType(context);
    }

    public String getProductName() {
        return Build.MODEL;
    }

    public String getRomVersion() {
        return Build.DISPLAY;
    }

    public String getExId() {
        return "";
    }

    public String getLocale() {
        Locale locale = Locale.getDefault();
        // For example zh_CN; a locale without a country gives a trailing underscore, such as en_.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /** the SIM operator code (MCC+MNC), empty without a SIM */
    public String getOperator() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager != null ? manager.getSimOperator() : null;
        // A missing service or a null operator gives an empty string.
        return operator == null ? "" : operator;
    }
}
