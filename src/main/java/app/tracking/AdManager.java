/*
 * Reports events and user properties, keeping a Context, an AdEventConfig, a loaded flag and a
 * start time on a shared static instance. Events pass through the methods as a name plus a Map or
 * HashMap of parameters. Other methods take an app key, a channel name, extra parameters, or an
 * Application, Activity or Context. Every method is native, so the Java side holds only the state
 * fields and the static initialized flag.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._5ligu;

import java.util.HashMap;
import java.util.Map;

import app.sdk.di.registry.config.events.AdEventConfig;

public class AdManager {
    public static AdManager instance;
    public Context context;
    public AdEventConfig config;
    /**
     * Starts false on each new instance, while initialized below is static and so shared by every
     * instance.
     */
    public boolean loaded = false;
    public static boolean initialized;
    
    public long startTime = 0;

    static {
        // Runs once at class load, before oo0OOOO or any instance method can be called.
        _5ligu.classes2Init0(843);
    }

    public native boolean OOO0OOoo(String eventName, Map<String, Object> eventParams);

    public native void OooOOo0(String eventName, HashMap<String, Object> data);

    public final native String oOOO0OO(String value);

    public final native boolean ooo0O0o(String eventName, Map<String, Object> eventParams);

    public native void O0oooo0(String appKey);

    public native void o0o0OO(String eventName, Map<String, Object> eventParams);

    public native static AdManager oo0OOOO();

    public native void ooOo0o(AdEventConfig adEventConfig);

    public native void ooOoO(Application application);

    public native void O0o0ooo0(final String propertyName, final String propertyValue);

    public native void ooOOooo0(final String eventName, final HashMap<String, Object> params);

    public native void o0oooooo(final String eventName, final HashMap<String, String> params);

    public native void O0oOoo();

    public native void OOo0oO0();

    public native void o0OOO0o(String channelName);

    public native void oO0oo(String eventName, Map<String, Object> eventParams);

    public native void O0OOO0o(Map<String, Object> extraParams);

    public native String o0OO0o0();

    public native void O0OOOOO0(Activity activity);

    public native void O0Oo0oo(Context context);
    
    public native void o0o0o0O();
    
    public native void O0o0o0(Activity activity);
    public native void o0Oo0o0(Activity activity);

    public native void Oo0oO0(int level, String tag, String event);
}
