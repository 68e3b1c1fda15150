/*
 * Keeps tracking settings in static fields: channel, app key, user id, app version, an enabled
 * flag and a cached JSONArray. Because they are static, every caller reads the same values without
 * holding an instance. The strings start empty and enabled starts false, so a read before any
 * setter runs sees those defaults rather than null.
 */
package app.tracking;

import android.support.util._5ligu;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ConfigStore {
    public static JSONArray cachedArray;
    public static ConfigStore instance;
    public static String channel = "";
    public static String appKey = "";
    public static boolean enabled = false;
    public static String userId = "";
    public static String appVersion = "";

    static {
        _5ligu.classes2Init0(232);
    }

    public native static ConfigStore oo0OOOO();

    public static native void oO0oo();

    public static native void o0OO0o0(Map<String, Object> params);

    public static native void O0Oo0oo(String name, String version);

    public native void OOO0OOoo(int size);

    public native void ooOoO(String name, Map<String, Object> params);

    public native HashMap<String, Object> oOOO0OO(int count, String message, String param);

    public native void ooOOooo0();
}
