/*
 * Answers device-identity questions by comparing Build.MANUFACTURER, Build.BRAND or Build.DISPLAY
 * against strings that StringDecoder or StringDecryptor produce at call time, and by testing
 * whether certain system properties are non-empty. Every check is static and stateless, and it
 * rebuilds its comparison strings on each call. Property lookups go through getSystemProperty,
 * which reaches a platform class by reflection and turns any failure or null result into an empty
 * string. The property-based checks therefore treat a failed lookup the same as an absent
 * property.
 */
package com.vivo.mobilead.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public final class RomChecker {
    /**
     * Either a case-insensitive manufacturer match or a brand match is enough, and the isVendor
     * checks below follow the same pattern.
     */
    public static boolean isVendorOne() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 145))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 238));
    }

    public static boolean hasSystemProperty() {
        // The empty default means a missing property and a failed lookup both return "", so this
        // reports false in both cases.
        return !TextUtils.isEmpty(getSystemProperty(StringDecryptor.decode(new byte[]{}, 93), ""));
    }

    public static boolean isVendorTwo() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 62))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 51))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 165));
    }

    public static boolean isVendorThree() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 214))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 207))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 240));
    }

    public static boolean isVendorFour() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 48))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 110))
                || Build.DISPLAY.toUpperCase().contains(StringDecryptor.decode(new byte[]{}, 59));
    }

    public static boolean hasPropertyMarker() {
        return !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}, 156), ""));
    }

    public static boolean isVendorFive() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 215))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 118));
    }

    public static boolean isVendorSix() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 65))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 175));
    }

    public static boolean isVendorSeven() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 52))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 102));
    }

    public static boolean isVendorEight() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 132))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 160))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 27))
                || (!TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}, 42), "")));
    }

    public static boolean isVendorNine() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 169))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 167));
    }

    public static boolean isManufacturerMatch() {
        String mf = Build.MANUFACTURER;
        // TextUtils.isEmpty also catches null, so the toLowerCase calls below never see a null
        // manufacturer, and an empty one gives false.
        if (TextUtils.isEmpty(mf)) {
            return false;
        }
        // These are substring and prefix tests on the lower-cased manufacturer, so partial names
        // match, unlike the exact equalsIgnoreCase tests elsewhere.
        return mf.toLowerCase().contains(StringDecryptor.decode(new byte[]{}, 90))
                || mf.toLowerCase().startsWith(StringDecryptor.decode(new byte[]{}, 94));
    }

    public static boolean isVendorTen() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 80))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 186))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 214));
    }

    public static boolean isVendorEleven() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 140))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 171));
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String result = null;
        try {
            // The target method is found by name with two String parameters, and the class object
            // is passed as the receiver. That works only for a static method; otherwise invoke
            // throws and the catch below applies.
            Class clas = Class.forName(StringDecoder.decode(new byte[]{}, 70));
            Method method = clas.getMethod(StringDecoder.decode(new byte[]{}, 23), String.class, String.class);
            result = (String) method.invoke(clas, key, defaultValue);
        } catch (Throwable e) {
            // Catching Throwable covers a missing class or method, access errors and anything the
            // invoked method throws. The failure only reaches DebugLog, which prints nothing
            // unless DEBUG is set.
            DebugLog.log(StringDecoder.decode(new byte[]{}, 236) + e);
        }
        // Null from either a failure or a null return becomes "", so callers can test the result
        // with TextUtils.isEmpty and need no null check.
        if (result == null) {
            result = "";
        }
        return result;
    }
}
