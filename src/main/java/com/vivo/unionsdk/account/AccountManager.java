/*
 * Keeps one process-wide account state shared by every caller. init stores the application
 * context, package name and app type, then hooks activity lifecycle callbacks. Activities register
 * a login callback keyed by their class's canonical name. notifyLoginResult saves a login flag and
 * uid, then sends the result to each registered callback and reports it. The lifecycle hooks track
 * the last filtered resumed activity and a per-class resumed state, and drop a class's callback
 * when an instance is destroyed; openUrl launches from that tracked activity.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.LastReportStore;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 账号相关类，主要用于注册登录回调及分发登录结果
 *
 */
public class AccountManager {
    /**
     * Set only by the first init call; while null, notifyLoginResult skips the preference write.
     */
    private Context appContext;

    private PackageEntry account;
    private String packageName;
    private int appType;
    /**
     * Created lazily by registerCallback and keyed by canonical class name, so a second
     * registration from the same activity class replaces the first one.
     */
    private HashMap<String, VivoAccountCallback> callbacks;
    private Activity currentActivity = null;
    private boolean resumed;
    /**
     * Maps a class name to whether it is resumed; only classes accepted by ActivityFilter are set
     * true, but any paused activity is written as false.
     */
    private HashMap<String, Boolean> activityStates = new HashMap<String, Boolean>();

    private static AccountManager instance;

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Only the first call takes effect and later calls only log a warning; the application context
     * is later cast to Application to register lifecycle hooks.
     */
    public void init(Context context, VivoConfigInfo configInfo) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
            appType = configInfo.getAppType();

            String message = StringDecoder.decode(new byte[]{}, 254) + packageName + StringDecryptor.decrypt(new byte[]{}, 211) + appType;
            LOG.i(StringDecoder.decode(new byte[]{}, 196), message);

            registerLifecycle((Application) appContext);
        } else {
            LOG.w(StringDecoder.decode(new byte[]{}, 27), StringDecryptor.decrypt(new byte[]{}, 158));
        }
    }

    /**
     * A null activity is ignored; a null callback is stored but skipped during dispatch.
     */
    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        if (activity == null) {
            return;
        }

        if (callbacks == null) {
            callbacks = new HashMap<String, VivoAccountCallback>();
        }
        callbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    /**
     * A login needs ret 0 and a non-null account, ret 2 is a logout carrying reason, and any other
     * case, including ret 0 with a null account, is a cancel. The flag is committed synchronously
     * before callbacks run.
     */
    public void notifyLoginResult(int ret, PackageEntry account, int reason) {
        if (appContext != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            preferences.edit().putBoolean(StringDecryptor.decrypt(new byte[]{}, 214), ret == 0 && account != null).commit();
        }
        // The uid is saved whenever an account is passed, even if ret reports failure.
        if (account != null) {
            LastReportStore.getInstance(appContext).saveUid(account.resolveName());
        }

        if (callbacks != null) {
            for (Map.Entry<String, VivoAccountCallback> callback : callbacks.entrySet()) {
                VivoAccountCallback cb = callback.getValue();
                if (cb == null) {
                    continue;
                }

                if (callback.getKey() != null && callback.getKey() instanceof String) {
                    String key = callback.getKey();
                    LOG.d(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 202) + key);
                }
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 32) + cb.toString());

                // The login event is reported inside the loop, so three registered callbacks give
                // three reports and no callbacks give none.
                if (ret == 0 && account != null) {
                    cb.onVivoAccountLogin(account.getUserId(), account.getToken(), account.getNickname());
                    reportLoginEvent(ret, account.resolveName(), account.getToken());
                } else if (ret == 2) {
                    cb.onVivoAccountLogout(reason);
                } else {
                    cb.onVivoAccountLoginCancel();
                    reportLoginEvent(ret, null, null);
                }
            }
        }
    }


    /**
     * The packageName parameter holds the resolved account name and the field this.packageName
     * holds the host package; both are passed on. Code 0 picks one result value, 2 leaves it null
     * and any other code picks a second value.
     */
    private void reportLoginEvent(int code, String packageName, String token) {
        String result = null;
        if (code == 0) {
            result = StringDecryptor.decrypt(new byte[]{}, 43);
        } else if (code != 2) {
            result = StringDecryptor.decrypt(new byte[]{}, 231);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 248), StringDecryptor.decrypt(new byte[]{}, 52));
        params.put(StringDecoder.decode(new byte[]{}, 219), result);
        params.put(StringDecoder.decode(new byte[]{}, 96), StringDecryptor.decrypt(new byte[]{}, 170));
        ReportHelper.reportMapWithSuffix(params, appContext, appType, this.packageName, packageName, token);
    }

    public void reportUserAction(String action) {
        // A null or empty action selects one fixed value and anything else selects another; the
        // action text itself is not sent.
        String params = TextUtils.isEmpty(action) ? StringDecryptor.decrypt(new byte[]{}, 198) : StringDecoder.decode(new byte[]{}, 176);
        ReportHelper.reportWithParams(appContext, StringDecoder.decode(new byte[]{}, 63), new String[]{params});
    }

    /**
     * True while at least one tracked class was last resumed and has not paused since.
     */
    public boolean hasActiveActivity() {
        return activityStates.containsValue(true);
    }

    public PackageEntry getAccount() {
        return account;
    }

    public void setAccount(PackageEntry account) {
        this.account = account;
    }

    /**
     * Each event except a filtered resume clears resumed, so it stays true only until the next
     * lifecycle event.
     */
    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                resumed = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                resumed = false;
                // Compared by identity, so destroying another instance does not clear the tracked
                // one, but the callback is still removed by class name.
                if (currentActivity == activity) {
                    currentActivity = null;
                }

                if (callbacks != null) {
                    callbacks.remove(activity.getClass().getCanonicalName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumed = false;
                activityStates.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String className = activity.getClass().getCanonicalName();
                // Unfiltered activities leave currentActivity and activityStates unchanged.
                if (ActivityFilter.matches(className)) {
                    currentActivity = activity;
                    resumed = true;
                    activityStates.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                resumed = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                resumed = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                resumed = false;
            }
        });
    }

    /**
     * URLs that are not network URLs are dropped. The request carries the fixed code 1001, the URL
     * and the type as text; it launches from the tracked activity when present, but the package
     * name always comes from the activity passed in.
     */
    public void openUrl(Activity activity, String actionUrl, int type) {
        if (!URLUtil.isNetworkUrl(actionUrl)) {
            return;
        }
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(StringDecryptor.decrypt(new byte[]{}, 91), String.valueOf(1001));
        data.put(StringDecoder.decode(new byte[]{}, 196), actionUrl);
        data.put(StringDecoder.decode(new byte[]{}, 182), String.valueOf(type));

        Activity current = currentActivity != null ? currentActivity : activity;
        String packageName = activity.getPackageName();
        JumpUtils.jumpToClientActivity(current, StringDecryptor.decrypt(new byte[]{}, 93), packageName, data);
    }
}
