/*
 * Abstract contract for a social login and sharing provider. Subclasses implement share, login,
 * user info, logout, capability checks, activity results and targeted requests. The base class
 * adds native Activity lifecycle hooks and native helpers for init, invites, dialog sharing and
 * opening other apps. Results come back through OnResultCallback arguments, and login state is
 * read as LoginResult objects.
 */
package com.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util._5ligu;

import java.util.HashMap;

import app.sdk.callback.LoginResult;
import app.sdk.callback.OnResultCallback;

public abstract class SocialApi {
    static {
        _5ligu.classes2Init0(994);
    }

    public abstract void share(HashMap<String, String> params, OnResultCallback callback);

    /**
     * The abstract one-argument login is separate from the native login(int, callback) overload
     * further down.
     */
    public abstract void login(OnResultCallback callback);

    public abstract LoginResult getLoginResult();

    public abstract LoginResult getUserInfo();

    public abstract void updateUserInfo(OnResultCallback callback);

    /**
     * Overload that adds an int type. Both forms are abstract, so every subclass implements both.
     */
    public abstract void updateUserInfo(OnResultCallback callback, int type);

    public abstract void logout();

    public abstract boolean isSupport();

    public abstract boolean isLogined();

    public abstract boolean isInited();

    public abstract int getType();

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    public abstract void askPeopleForSomething(int type, String[] targets, String title, String text, OnResultCallback callback);

    public native void onCreate(Activity activity);

    public native void onStart(Activity activity);

    public native void onResume(Activity activity);

    public native void onPause(Activity activity);

    public native void onStop(Activity activity);

    public native void onDestroy(Activity activity);

    public native void onRestart(Activity activity);

    public native void onNewIntent(Activity activity, Intent intent);

    public native void onSaveInstanceState(Activity activity, Bundle bundle);

    public native void onConfigurationChanged(Activity activity, Configuration configuration);

    public native void showText(String text);

    public native HashMap<String, String> getBaseInfo();

    public native void setUserInfo(HashMap<String, String> userInfo);

    public native void init(Context context, Runnable runnable);

    public native String getAppid();

    public native void openWxCustomer(String corpId, String url, OnResultCallback callback);

    public native void launchMiniProgram(String programId, String path);

    public native void openApplication();

    /**
     * Returns a boxed Boolean, so a caller that unboxes it must allow for null.
     */
    public native Boolean inviteEnable();

    public native void invite(HashMap<String, String> params, OnResultCallback callback);

    /**
     * Overload without a callback, so the caller gets no result through OnResultCallback.
     */
    public native void invite(HashMap<String, String> params);

    public native void shareWithDialog(HashMap<String, String> params, OnResultCallback callback);

    public native void login(int type, OnResultCallback callback);
}
