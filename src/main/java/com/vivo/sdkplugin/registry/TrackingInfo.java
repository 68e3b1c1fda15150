/*
 * Carries the descriptive and tracking fields of one ad or app and converts them to and from a
 * string map. toMap adds each non-empty field under a decoded key, and fromMap copies non-empty
 * map values back through the setters, so absent or empty entries never clear existing fields.
 * joinList flattens tags into one string for toMap and splitTags turns a string back into a list
 * for fromMap. The app name and icon getters first consult the AppRegistry singleton entry keyed
 * by downloadUrl.
 */
package com.vivo.sdkplugin.registry;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class TrackingInfo {

    public String sessionId;

    public String appId;

    public String downloadUrl;

    public String adTitle;

    public String adSource;

    public String appName;

    public String packageName;

    public String landingPage;

    public String iconUrl;

    public String reportUrl;

    public String eventType;

    public String adSlotId;

    /**
     * Tag list; toMap writes it only when it joins to a non-empty string.
     */
    public ArrayList<String> tags;

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Empty or null values are ignored, so an earlier landing page survives; the other setters
     * overwrite unconditionally.
     */
    public void setLandingPage(String landingUrl) {
        if (TextUtils.isEmpty(landingUrl)) {
            return;
        }
        this.landingPage = landingUrl;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * Adds entries to the caller's map without clearing it; a key already present is replaced, and
     * empty or null fields are skipped so they never appear as keys.
     */
    public void toMap(Map<String, String> map) {
        String field;
        if (!TextUtils.isEmpty(appId)) {
            field = appId;
            map.put(StringDecoder.decode(new byte[]{}, 93), field);
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            field = downloadUrl;
            map.put(StringDecryptor.decryptString(new byte[]{}, 117), field);
        }
        if (!TextUtils.isEmpty(adTitle)) {
            field = adTitle;
            map.put(StringDecryptor.decryptString(new byte[]{}, 147), field);
        }
        if (!TextUtils.isEmpty(adSource)) {
            field = adSource;
            map.put(StringDecryptor.decryptString(new byte[]{}, 96), field);
        }
        if (!TextUtils.isEmpty(appName)) {
            field = appName;
            map.put(StringDecryptor.decryptString(new byte[]{}, 126), field);
        }
        if (!TextUtils.isEmpty(landingPage)) {
            field = landingPage;
            map.put(StringDecoder.decode(new byte[]{}, 36), field);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            field = iconUrl;
            map.put(StringDecryptor.decryptString(new byte[]{}, 11), field);
        }
        if (!TextUtils.isEmpty(reportUrl)) {
            field = reportUrl;
            map.put(StringDecryptor.decryptString(new byte[]{}, 94), field);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            field = sessionId;
            map.put(StringDecoder.decode(new byte[]{}, 39), field);
        }
        if (!TextUtils.isEmpty(eventType)) {
            field = eventType;
            map.put(StringDecryptor.decryptString(new byte[]{}, 59), field);
        }
        if (!TextUtils.isEmpty(adSlotId)) {
            field = adSlotId;
            map.put(StringDecoder.decode(new byte[]{}, 182), field);
        }
        // joinList returns null for a null or empty list and an empty string when every tag is
        // empty; both cases skip the put.
        String tagsField = joinList(tags);
        if (!TextUtils.isEmpty(tagsField)) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 22), tagsField);
        }
        if (!TextUtils.isEmpty(packageName)) {
            field = packageName;
            map.put(StringDecryptor.decryptString(new byte[]{}, 0), field);
        }
    }

    /**
     * Prefers the non-empty app name of the registry entry for this downloadUrl; with no URL, no
     * entry or an empty registered name it falls back to this object's appName.
     */
    public String getResolvedAppName() {
        if (!TextUtils.isEmpty(downloadUrl)) {
            TrackingInfo entry = AppRegistry.getInstance().getEntry(downloadUrl);
            if (entry != null) {
                String localAppName = entry.getAppName();
                if (!TextUtils.isEmpty(localAppName)) {
                    return localAppName;
                }
            }
        }
        return appName;
    }

    public void setAdSlotId(String slot) {
        adSlotId = slot;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Whenever a registry entry exists for downloadUrl its icon URL is returned as it is, even if
     * empty; the own iconUrl is used only without a URL or entry.
     */
    public String getIconUrl() {
        if (!TextUtils.isEmpty(downloadUrl)) {
            TrackingInfo entry = AppRegistry.getInstance().getEntry(downloadUrl);
            if (entry != null) {
                String localIconUrl = entry.getIconUrl();
                return localIconUrl;
            }
        }
        return iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Appends the separator after every non-empty entry, so the result ends with one; e.g. [a,
     * empty, b] gives a, separator, b, separator.
     */
    private static String joinList(ArrayList<String> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (String entry : list) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            builder.append(entry);
            builder.append(StringDecryptor.decryptString(new byte[]{}, 40));
        }
        return builder.toString();
    }

    /**
     * Splits on a decoded separator and drops empty tokens, so repeated or trailing separators add
     * no tags; an empty input returns null.
     */
    private static ArrayList<String> splitTags(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ArrayList<String> result = new ArrayList<>();
        String[] splitTags = value.split(StringDecryptor.decryptString(new byte[]{}, 234));
        if (splitTags != null && splitTags.length > 0) {
            for (String token : splitTags) {
                if (TextUtils.isEmpty(token)) {
                    continue;
                }
                result.add(token);
            }
        }
        return result;
    }

    /**
     * Does nothing for a null or empty map; otherwise each key is read independently, and only
     * non-empty values reach the setters.
     */
    public static void fromMap(Map<String, String> data, TrackingInfo info) {
        if (data == null || data.size() <= 0) {
            return;
        }

        String val;
        val = data.get(StringDecoder.decode(new byte[]{}, 99));
        if (!TextUtils.isEmpty(val)) {
            info.setAppId(val);
        }

        val = data.get(StringDecryptor.decryptString(new byte[]{}, 138));
        if (!TextUtils.isEmpty(val)) {
            info.setDownloadUrl(val);
        }

        val = data.get(StringDecryptor.decryptString(new byte[]{}, 36));
        if (!TextUtils.isEmpty(val)) {
            info.setAdTitle(val);
        }

        val = data.get(StringDecryptor.decryptString(new byte[]{}, 97));
        if (!TextUtils.isEmpty(val)) {
            info.setAdSource(val);
        }

        val = data.get(StringDecoder.decode(new byte[]{}, 128));
        if (!TextUtils.isEmpty(val)) {
            info.setAppName(val);
        }

        val = data.get(StringDecoder.decode(new byte[]{}, 124));
        if (!TextUtils.isEmpty(val)) {
            info.setLandingPage(val);
        }

        val = data.get(StringDecoder.decode(new byte[]{}, 167));
        if (!TextUtils.isEmpty(val)) {
            info.setIconUrl(val);
        }

        val = data.get(StringDecryptor.decryptString(new byte[]{}, 71));
        if (!TextUtils.isEmpty(val)) {
            info.setReportUrl(val);
        }

        val = data.get(StringDecoder.decode(new byte[]{}, 30));
        if (!TextUtils.isEmpty(val)) {
            info.setSessionId(val);
        }

        val = data.get(StringDecryptor.decryptString(new byte[]{}, 148));
        if (!TextUtils.isEmpty(val)) {
            info.setEventType(val);
        }

        val = data.get(StringDecoder.decode(new byte[]{}, 2));
        if (!TextUtils.isEmpty(val)) {
            info.setAdSlotId(val);
        }

        val = data.get(StringDecoder.decode(new byte[]{}, 43));
        if (!TextUtils.isEmpty(val)) {
            // Tags are replaced only when splitting yields at least one token, so a value made
            // only of separators leaves the existing list.
            ArrayList<String> tagsList = splitTags(val);
            if (tagsList != null && tagsList.size() > 0) {
                info.setTags(tagsList);
            }
        }

        val = data.get(StringDecryptor.decryptString(new byte[]{}, 62));
        if (!TextUtils.isEmpty(val)) {
            info.setPackageName(val);
        }
    }

}
