package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads typed values out of a JSONObject by key, giving a default (0, or null) where the key is absent or the
 * value has another type.
 */
public class JsonParserUtil {

    public static int getInt(String key, JSONObject json) {
        return getInt(key, json, 0);
    }

    public static int getInt(String key, JSONObject json, int defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        return json.optInt(key, defaultValue);
    }

    public static long getLong(String key, JSONObject json) {
        if (json == null || key == null) {
            return 0;
        }
        return json.optLong(key, 0);
    }

    public static String getString(String key, JSONObject json) {
        if (json == null || key == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    public static JSONObject getObject(String key, JSONObject json) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONObject(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject json) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONArray(key);
    }
}
