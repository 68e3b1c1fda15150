/*
 * Records the latest lifecycle phase of each Activity in a SparseArray keyed by the Activity's
 * hashCode, fed by ActivityLifecycleCallbacks on the Application. Created, started, resumed,
 * paused and stopped map to 1 to 5; destroyed (6) removes the entry instead. Nothing is recorded
 * until register has been called. Subclasses override updateActivityState and call super to keep
 * this bookkeeping.
 */
package com.vivo.unionsdk.activity.monitor.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 记录各页面的生命周期状态
 */
public class ActivityRecorder {
    public SparseArray<ActivityInfo> activities = new SparseArray<>();

    /**
     * The context's application context must be an Application, or the cast fails.
     */
    public void register(Context context) {
        Application.ActivityLifecycleCallbacks callbacks = lifecycleCallbacks;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregister(Context context) {
        Application.ActivityLifecycleCallbacks callbacks = lifecycleCallbacks;
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(callbacks);
    }

    /**
     * register and unregister pass this one instance, so unregistering removes exactly what was
     * registered.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            updateActivityState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {

            updateActivityState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            updateActivityState(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            updateActivityState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            updateActivityState(activity, 5);
        }

        // Saving instance state changes no recorded phase.
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            updateActivityState(activity, 6);
        }
    };

    /**
     * An existing entry is updated in place; an Activity first seen at a later phase, such as
     * resume, gets a new ActivityInfo with that phase.
     */
    public void updateActivityState(Activity activity, int state) {
        int hash = activity.hashCode();
        String msg =
                StringDecoder.decodeString(new byte[]{}, 239) + hash
                        + StringDecoder.decodeString(new byte[]{}, 24) + state;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 196), msg);
        // 6：页面销毁，移除记录
        if (state == 6) {
            activities.remove(hash);
        } else {
            if (activities.get(hash) != null) {
                activities.get(hash).mState = state;
            } else {
                activities.put(hash, new ActivityInfo(activity, state));
            }
        }
    }


    /**
     * Returns the same SparseArray the callbacks change, not a copy.
     */
    public SparseArray<ActivityInfo> getActivities() {
        return activities;
    }
}
