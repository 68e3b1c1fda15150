/*
 * Adapts an analytics backend to the AnalyticsBase contract. Every overridden hook is native:
 * application and Activity lifecycle, events, levels, virtual items, payments, pages and user
 * profile. A private inited flag starts false, and getTestDeviceInfo and convertPayType are static
 * native helpers.
 */
package com.talmetec.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util._5ligu;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import analytics.AnalyticsBase;

public class AnalyticsAgent extends AnalyticsBase {
    /**
     * A null constant, so anything that uses it as a log tag passes null.
     */
    public static final String TAG = null;
    /**
     * Starts false. No Java code in this class assigns it, so any change happens inside native
     * methods.
     */
    private boolean inited = false;

    @Override
    public native void applicationAttachBaseContext(Application base);

    @Override
    public native void applicationOnCreate(Application app);

    /**
     * The first bonus overload takes an amount alone, the second an item with count and price.
     * Both carry an int source.
     */
    @Override
    public native void bonus(double coins, int source);

    @Override
    public native void bonus(String item, int count, double price, int source);

    @Override
    public native void buy(String item, int count, double price);

    @Override
    public native void event(Context ctx, String eventId);

    @Override
    public native void event(Context ctx, String eventId, String label);

    @Override
    public native void event(Context ctx, String eventId, HashMap<String, String> attributes);

    @Override
    public native void eventValue(Context ctx, String eventId, HashMap<String, String> attributes, int value);

    @Override
    public native void failLevel(String levelId, String cause);

    @Override
    public native void finishLevel(String levelId, String score);

    @Override
    public native void onActivityResult(Activity act, int reqCode, int resCode, Intent data);

    @Override
    public native void onCreate(Activity act);

    @Override
    public native void onDestroy(Activity act);

    @Override
    public native void onPageEnd(String pageName);

    @Override
    public native void onPageStart(String pageName);

    @Override
    public native void onPause(Activity act);

    @Override
    public native void onResume(Activity act);

    @Override
    public native void pay(double amount, double cash, int source);

    /**
     * Extends the three-argument pay with a payment method string, a virtual amount and an int
     * precision.
     */
    @Override
    public native void pay(double amount, String paymentMethod, int source, double virtualAmount, int precision);

    @Override
    public native void profileSignIn(String userId);

    @Override
    public native void profileSignIn(String userId, String channel);

    @Override
    public native void profileSignOff();

    @Override
    public native void setDebugMode(boolean debug);

    @Override
    public native void setFirstLaunchEvent(Context ctx, List<String> events);

    @Override
    public native void setOpenGLContext(GL10 gl);

    @Override
    public native void setPlayerLevel(int level);

    @Override
    public native void startLevel(String levelId);

    @Override
    public native void use(String item, int count, double price);

    /**
     * Static, so it can be called with only a Context, before any agent instance exists.
     */
    public static native String[] getTestDeviceInfo(Context ctx);

    @Override
    public native boolean init(Context ctx);

    private static native int convertPayType(int game);

    static {
        // Runs once, on first initialization of the class, which happens before any of the static
        // native helpers above can be invoked.
        _5ligu.classes2Init0(609);
    }
}
