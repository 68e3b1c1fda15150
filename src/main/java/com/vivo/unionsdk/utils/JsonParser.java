/*
 * Reads fields from a JSON object without throwing: a null object or key, or a missing field,
 * gives null, -1 or false.
 */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Null-safe reads from a JSON object. */
public class JsonParser {

    public static String getString(JSONObject object, String key) {
        // The isNull check makes an explicit JSON null return null instead of the text "null".
        return object == null || key == null || object.isNull(key) ? null : object.optString(key, null);
    }

    public static int getInt(JSONObject object, String key) {
        return object == null || key == null ? -1 : object.optInt(key, -1);
    }

    public static long getLong(JSONObject object, String key) {
        return object == null || key == null ? -1L : object.optLong(key, -1L);
    }

    public static Boolean getBoolean(JSONObject object, String key) {
        // Declared as a boxed Boolean, yet it never returns null: a missing object or key gives
        // false.
        return object != null && key != null && object.optBoolean(key, false);
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        return object == null || key == null ? null : object.optJSONObject(key);
    }
}
