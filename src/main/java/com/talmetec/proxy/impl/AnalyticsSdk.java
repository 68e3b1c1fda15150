/*
 * Exposes analytics tracking, including lifecycle hooks, events, levels, payments, purchases and
 * profile sign-in, through native methods and a static native getInstance. Each instance keeps a
 * list of entries pairing a string with a string-to-string map, and a list of AnalyticsPlugin
 * objects. initState starts at -1 and initialized starts at false. A worker Thread object is also
 * created with each instance.
 */
package com.talmetec.proxy.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util._5ligu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import sdk.core.common.analytics.base.BaseAnalyticsSdk;
import sdk.core.common.analytics.event.callback.AnalyticsInitCallback;
import sdk.core.plugin.AnalyticsPlugin;

public class AnalyticsSdk extends BaseAnalyticsSdk {

    public static native AnalyticsSdk getInstance();

    /**
     * ArrayList is not synchronized, so if workerThread and caller threads both touch this list,
     * they need outside locking.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();

    private final List<AnalyticsPlugin> plugins = new ArrayList<>();
    private int initState = -1;
    private boolean initialized = false;
    /**
     * Created once per instance while the fields initialize; a Thread does nothing until start is
     * called, and it can be started only once.
     */
    private Thread workerThread = new Thread() {
        static {
            _5ligu.classes2Init0(620);
        }

        @Override
        public native void run();
    };
    public static final String TAG = null;

    static {
        _5ligu.classes2Init0(280);
    }

    public native void init(Context context);

    /**
     * Takes a list of the same entry type as pendingEvents.
     */
    private native void a(Application application, ArrayList<Map.Entry<String, HashMap<String, String>>> ArrayList);

    private native void a(Context context);

    public native void event(Context context, String str);

    public native void eventValue(Context context, String str, HashMap<String, String> HashMap, int i);

    public native void limitedEvent(Context context, String str, HashMap<String, String> HashMap);

    public native void setFirstLaunchEvent(Context context, List<String> list);

    /**
     * With a null third argument, the call event(context, name, null) does not compile, because
     * both this overload and the HashMap one apply. Cast the null to String or HashMap to choose
     * one.
     */
    public native void event(Context context, String str, String str2);

    public native void event(Context context, String str, HashMap<String, String> HashMap);

    public native void sdkExtendParameters(String str, HashMap<String, String> HashMap);

    public native void realTimeUpload(String str, HashMap<String, Object> object);

    public native void crashUpload(String str, HashMap<String, Object> HashMap);

    public native void trackCustomParameter(String str);

    public native void profileSignIn(String str);

    public native void profileSignIn(String str, String str2);

    public native void setPlayerLevel(int i);

    public native void profileSignOff();

    /**
     * Accepts any Map implementation, while the other attribute parameters demand a HashMap
     * specifically.
     */
    public native void trackCommonParameter(Map<String, Object> map);

    public native void a(String str, HashMap<String, String> HashMap);

    public native void activityOnCreate(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void onPageStart(String str);

    public native void onPageEnd(String str);

    public native void activityOnActivityResult(Activity activity, int i, int i2, Intent intent);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void applicationOnCreate(Application application);

    public native void setAccountId(String str);

    /**
     * The call a(text, null) matches both this overload and a(String, HashMap), so the compiler
     * rejects it unless the null is cast.
     */
    private native void a(String str, Context context);

    public native void setOpenGLContext(GL10 gl10);

    public native void setDNAnalyticsInitCallBack(AnalyticsInitCallback callback);

    public native void pay(double d, double d2, int i);

    public native void pay(double d, String str, int i, double d2, int i2);

    public native void buy(String str, int i, double d);

    public native void use(String str, int i, double d);

    public native void bonus(double d, int i);

    public native void bonus(String str, int i, double d, int i2);

    public native void startLevel(String str);

    public native void finishLevel(String str, String str2);

    public native void failLevel(String str, String str2);

}
