/*
 * Declares the analytics contract that concrete trackers extend: application and activity
 * lifecycle hooks, event reports with an optional label, parameter map or numeric value, level
 * progress, economy and payment reports, and account sign-in. Every concrete subclass must supply
 * the abstract methods. The native methods already have a body and are inherited unless a subclass
 * overrides them. The class declares no fields, so each subclass decides what its methods keep
 * between calls.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util._5ligu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.di.registry.config.events.AdEventConfig;

public abstract class AnalyticsBase {
    static {
        // Runs once when the class is first initialized, before any subclass's static block,
        // because Java always initializes a superclass before its subclasses.
        _5ligu.classes2Init0(665);
    }

    public abstract void setDebugMode(final boolean enable);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId);

    /**
     * Native rather than abstract, so subclasses need not implement it; the first-launch, page,
     * parameter, init-callback, real-time upload and account-id methods work the same way.
     */
    public native void crashUpload(String eventId, HashMap<String, Object> params);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    /**
     * Unlike the other hooks it returns a value, leaving each subclass to define what true and
     * false report.
     */
    public abstract boolean init(Context context);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> params, int value);

    public abstract void applicationAttachBaseContext(Application context);

    public abstract void setOpenGLContext(GL10 context);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    public abstract void startLevel(String eventId);

    public abstract void finishLevel(String eventId, String failure);

    public abstract void failLevel(String level, String failure);

    public abstract void bonus(String level, int amount, double currency, int source);

    public abstract void bonus(double amount, int currency);

    public abstract void use(String eventId, int amount, double currency);

    public abstract void buy(String eventId, int amount, double currency);

    public abstract void onDestroy(Activity activity);

    public abstract void pay(double amount, double amount2, int currency);

    public abstract void pay(double amount, String goodsName, int currency, double amount2, int source);

    public abstract void profileSignIn(String id);

    public abstract void profileSignIn(String id, String provider);

    public native void setFirstLaunchEvent(Context context, List<String> eventIds);

    public abstract void setPlayerLevel(int level);

    public native void onPageStart(String pageName);

    public native void trackCommonParameter(Map<String, Object> parameters);

    public native void setDNAnalyticsInitCallBack(AdEventConfig config);

    public native void onPageEnd(String pageName);

    public abstract void onCreate(Activity activity);

    public native void realTimeUpload(String eventId, HashMap<String, Object> params);

    public abstract void profileSignOff();

    public native void setAccountId(String accountId);

    public abstract void applicationOnCreate(Application context);
    public native void trackCustomParameter(String name);
}
