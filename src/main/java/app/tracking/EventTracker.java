/*
 * Queues and sends tracking events for a shared static instance. It keeps a pending LinkedList of
 * strings beside three ArrayLists of keys, URLs and names. Most methods take a JSONObject, one
 * writes a byte array under a file name, and a few return booleans from checks on a key, name or
 * state. All methods are native and work on the lists the constructor prepares.
 */
package app.tracking;

import android.support.util._5ligu;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class EventTracker {
    public static EventTracker instance;
    public LinkedList<String> pendingQueue;
    public ArrayList<String> keyList;
    public ArrayList<String> urlList;
    public ArrayList<String> nameList;

    static {
        _5ligu.classes2Init0(528);
    }

    /**
     * No field has an initializer, so each list is still null here and all four are always
     * created. This means the native methods can use them on any constructed tracker without a
     * null check.
     */
    public EventTracker() {
        if (pendingQueue == null) {
            pendingQueue = new LinkedList<>();
        }
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        if (nameList == null) {
            nameList = new ArrayList<>();
        }
        if (keyList == null) {
            keyList = new ArrayList<>();
        }
    }

    public native static EventTracker oo0OOOO();

    public native boolean ooo0O0o();

    public native void O0oOoo();

    public final native void O0OOOOO0(JSONObject jsonObject);

    public final native void O0o0ooo0(JSONObject jsonObject);

    public native int O0o0o0(String className);

    public final native void O0oooo0(JSONObject jsonObject);

    public final native void OooOOo0(JSONObject jsonObject);

    public native void o0oooooo(JSONObject jsonObject);

    public native void OOO0OOoo();

    public native void O0Oo0oo(String fileName, byte[] data);

    public native void OOo0oO0(int param, String eventName, Map<String, Object> eventData);

    public final native void ooOo0o(String key);

    public native void oO0oo(JSONObject jsonData);

    public native void oOOO0OO(JSONObject jsonObject);

    public final native boolean o0OO0o0();

    public native void ooOoO(JSONObject config);

    public native boolean o0o0o0O(String key);

    public native boolean ooOOooo0(String name);

    public native void o0Oo0o0();
}
