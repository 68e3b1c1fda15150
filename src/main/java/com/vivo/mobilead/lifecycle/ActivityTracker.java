/*
 * Keeps a process-wide record of which activities exist and whether the app is in the foreground.
 * It is driven by Application lifecycle callbacks that take effect only after registerCallbacks.
 * Creating an activity appends its class simple name to a list used as a stack, and destroying it
 * removes the name. Resuming any activity, or pausing the top one, sets the paused flag and
 * notifies the optional listener and AdSdkManager. Removing the last name releases NetworkUtil.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtil;
import com.vivo.mobilead.util.StateHandler;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ActivityTracker {
    private static final String tag = StringDecryptor.decryptString(new byte[]{}, 116);
    private Activity currentActivity;
    // 监听回调
    private ActivityListener listener;

    /**
     * Class simple names in creation order, with the last one as the top. There is one entry per
     * class, so live instances of the same class share a name.
     */
    private final LinkedList<String> activityStack;

    private boolean paused;

    private StateHandler stateHandler;
    private ActivityTracker() {
        activityStack = new LinkedList<>();
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume counts as foreground, even for an activity that is not on top.
                paused = false;
                if (listener != null) {
                    listener.onForeground();
                }
                AdSdkManager.getInstance().onForeground();

                // Passes true, since paused was cleared just above.
                AdSdkManager.getInstance().setForeground(!paused);

                // Not cleared on pause or destroy. Only a later resume replaces it.
                if(currentActivity != activity) {
                    currentActivity = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Pauses of activities below the top are ignored. An empty stack or an unnamed
                // class counts as top, so the pause goes ahead.
                if (!isTopActivity(activity)) {
                    return;
                }

                paused = true;
                if (listener != null) {
                    listener.onBackground();
                }

                AdSdkManager.getInstance().onBackground();

                AdSdkManager.getInstance().setForeground(!paused);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (stateHandler != null) {
                    stateHandler.reset();
                }

                // Removing by name drops the class's only entry even while another instance of
                // that class is alive.
                removeActivity(activity);
                if(activityStack.size() == 0) {
                    LogUtil.debug(tag, StringDecoder.decode(new byte[]{}, 236));
                    NetworkUtil.release();
                }
            }
        };

    }

    public String getTopActivityName() {
        if(activityStack.isEmpty()) {
            return "";
        }
        return activityStack.getLast();
    }

    public boolean isPaused() {
        return paused;
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    {
        new Handler(Looper.getMainLooper());
        new LinkedHashMap<>();
    }

    /**
     * INSTANCE is built the first time the holder class is used, which the JVM does once and
     * thread-safely.
     */
    public static class SingletonHolder {
        private final static ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    private void pushActivity(Activity activity) {
        if (activity != null && activity.getClass() != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            String simpleName = activity.getClass().getSimpleName();
            // Skips names already present, so a re-created class keeps its earlier place instead
            // of moving to the top.
            if (!activityStack.contains(simpleName)) {
                activityStack.add(simpleName);
            }
        }
    }

    private void removeActivity(Activity activity) {
        if (activity != null && activity.getClass() != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            String simpleName = activity.getClass().getSimpleName();
            activityStack.remove(simpleName);
        }
    }

    public boolean isTopActivity(Activity act) {
        if (activityStack.size() == 0 || act == null || act.getClass() == null || TextUtils.isEmpty(act.getClass().getSimpleName())) {
            return true;
        }
        String simpleName = act.getClass().getSimpleName();
        if (simpleName.equals(activityStack.get(activityStack.size() - 1))) {
            return true;
        }
        return false;
    }

    public void registerCallbacks(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public Activity getCurrentActivity(){
        return currentActivity;
    }

    public interface ActivityListener {
        public void onForeground();
        public void onBackground();
    }

    public void setListener(ActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so changes made by callers alter what isTopActivity and
     * getTopActivityName report.
     */
    public LinkedList<String> getActivityStack() {
        return activityStack;
    }
}
