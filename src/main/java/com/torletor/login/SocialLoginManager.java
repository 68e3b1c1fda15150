/*
 * A single shared manager for social-login agents. It keeps a list of SocialApi agents, an init
 * flag, a login-state int, a WeChat app id and two callback lists. Nearly every operation is
 * declared native and chooses its agent by an int agent type or agent id: login, logout, user
 * info, sharing, inviting, launching pages or mini programs, and permission requests. A set of
 * activity methods takes the same arguments as the matching Activity lifecycle callbacks, Activity
 * first. The helper Runnable and OnResultCallback classes in this package take the manager in
 * their constructors.
 */
package com.torletor.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util._5ligu;

import com.sdk.api.SocialApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.callback.MiniProgramCallback;
import app.sdk.callback.OnResultCallback;
import app.sdk.callback.WxConfigCallback;

public class SocialLoginManager {

    static {
        _5ligu.classes2Init0(1000);
    }

    /**
     * An anonymous ArrayList subclass with an empty body. It starts empty, and since the reference
     * is final, only its contents can ever change.
     */
    private static final List<String> sSupportedChannels = new ArrayList<String>() {
    };

    /**
     * Starts as null. getInstance is native, so how the single instance is created is not visible
     * in Java.
     */
    private static SocialLoginManager sInstance = null;

    /**
     * A plain ArrayList, which is not thread-safe. getAgents hands out this same list, so
     * concurrent changes made through it need outside locking.
     */
    private List<SocialApi> mAgents = new ArrayList<SocialApi>();

    private boolean mInited = false;
    /**
     * Starts at zero, and no Java code here changes it.
     */
    private int mLoginState = 0x00;
    /**
     * Declared volatile, so a write from one thread is visible to reads on other threads without
     * locking. It starts as null.
     */
    private volatile String mWxAppId;
    /**
     * No initializer, so the list stays null until it is assigned. Once it exists, iterating it
     * while another thread adds a callback is safe, because iteration works on a snapshot.
     */
    private CopyOnWriteArrayList<WxConfigCallback> mWxConfigCallbacks;
    /**
     * Declared as a plain List and starts as null. Unlike mWxConfigCallbacks, nothing here makes
     * it safe to use from several threads.
     */
    private List<MiniProgramCallback> mMiniProgramCallbacks;

    /**
     * Returns the live agent list and not a copy, so anything the caller adds or removes changes
     * the manager's own agents.
     */
    public static List getAgents(SocialLoginManager manager) {
        return manager.mAgents;
    }

    private native void a();

    public static native SocialLoginManager getInstance();

    public native void init();

    private native void a(Context context);

    public native boolean isSupportSocialAgent(int agentType);

    public native SocialApi getDefaultAgent();

    public native SocialApi getAgent(int agentType);

    public native boolean isInited(int agentType);

    public native void login(int agentType);

    /**
     * One of three login overloads: this one takes a callback, and the others take only an agent
     * type or an agent type plus a login type.
     */
    public native void login(int agentType, OnResultCallback resultCallback);

    public native void login(int agentType, int loginType);

    public native void setUserInfo(int agentType, HashMap<String, String> userInfo);

    public native boolean isLogined(int agentType);

    public native void updateUserInfo(int agentType, OnResultCallback resultCallback);

    public native void updateUserInfo(int agentType, int loginType);

    public native void logout(int agentType);

    /**
     * Each activity method takes the same arguments as the Activity callback of the matching name,
     * Activity first. Note the lowercase "on" in activityonStart when calling it.
     */
    public native void activityOnCreate(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityonStart(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnStop(Activity activity);

    public native void activityOnRestart(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnConfigurationChanged(Activity activity, Configuration newConfig);

    public native void activityOnSaveInstanceState(Activity activity, Bundle outState);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    /**
     * share and shareWithDialog each come in two forms, with and without a result callback, and
     * take a String-to-String parameter map.
     */
    public native void share(HashMap<String, String> params, OnResultCallback resultCallback);

    public native void share(HashMap<String, String> params);

    public native void shareWithDialog(HashMap<String, String> params, OnResultCallback resultCallback);

    public native void shareWithDialog(HashMap<String, String> params);

    public native Boolean inviteEnable(HashMap<String, String> params);

    public native void invite(HashMap<String, String> params);

    public native void setWxAppid(String appid);

    public native HashMap<String, String> getLoginResult(int agentId);

    public native HashMap<String, String> getUserInfo(int agentId);

    public native void launchPage(int agentId, String page, String extra);

    public native void launchMiniProgram(int agentId, String userName, String path);

    public native void registerWxConfigCallback(final WxConfigCallback callback);

    public native void registerMiniProgramCallbacks(final MiniProgramCallback callback);

    public native void openWxCustomer(final String userName, final String callback, final OnResultCallback resultCallback);

    public native void askPeopleForSomething(int code, String[] permissions, String explain, String explainDetail, int flag);

    public native void openApplication(int agentId);

    private native void a(String pkgName);

    public native void dispatchLaunchAppResult(String wxAppId, int errorCode, String errorMsg, String extraInfo);

    public native void dispatchLaunchMiniProgramResult(int errorCode, String errorMsg, String extraInfo);

}
