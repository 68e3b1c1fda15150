/*
 * Holds one process-wide integer state and passes each change of it to registered
 * ActivityListeners. A new listener is first replayed, on the UI thread, the states leading up to
 * the current one; after that, each distinct value given to setState reaches it at once, on the
 * caller's thread. init passes the Context to the ForegroundActivityTracker, which registers
 * lifecycle callbacks, merges the given activity records and adds itself as a listener here.
 * getActivity asks that tracker for the foreground Activity.
 */
package com.vivo.unionsdk.activity.monitor;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activity.monitor.tracker.ForegroundActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 页面生命周期状态管理，向监听者分发状态
 */
public class ActivityMonitor {
    /**
     * Starts at 1; setState drops a value equal to this one, so listeners never get the same state
     * twice in a row.
     */
    private int state = 1;
    private List<ActivityListener> listeners = new ArrayList<>();
    private ForegroundActivityTracker tracker = new ForegroundActivityTracker();

    public static ActivityMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    /**
     * The JVM creates instance when this holder class is first initialised, so the singleton is
     * built lazily and once.
     */
    public static class InstanceHolder {
        private static final ActivityMonitor instance = new ActivityMonitor();

        public static ActivityMonitor getInstance() {
            return instance;
        }
    }

    private ActivityMonitor() {

    }

    /**
     * currentState is read before posting, so the replay reflects the state at the time of adding
     * even if it changes before the task runs. Example: state 5 replays 1, 2, 3; states 1 and 7
     * match no branch and replay only 1.
     */
    private void dispatchOnUiThread(ActivityListener listener) {
        final int currentState = state;
        ThreadUtils.runOnUiThread(new SafetyTask() {

            @Override
            public void doTask() {
                //直接进行全事件支持，按当前状态向新监听者补发之前的状态
                listener.setState(1);
                if (currentState == 2 || currentState == 6) {
                    listener.setState(2);
                }
                if (currentState == 3 || currentState == 5) {
                    listener.setState(2);
                    listener.setState(3);
                }
                if (currentState == 4) {
                    listener.setState(2);
                    listener.setState(3);
                    listener.setState(4);
                }
            }

        });
    }

    public void init(Context context, SparseArray<ActivityInfo> activities) {
        tracker.register(context);
        tracker.syncActivities(activities);
    }

    public int getState() {
        return state;
    }

    public Activity getActivity() {
        return tracker.getForegroundActivity();
    }

    /**
     * A listener already present is not added twice, but it still gets the full replay again.
     */
    public void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        dispatchOnUiThread(listener);
    }

    /**
     * The list is copied before dispatch because a listener may change it from inside setState:
     * the tracker removes itself on state 2, which would break direct iteration over listeners.
     */
    public void setState(int state) {
        if (this.state == state) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 130) + state;
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 152), msg);
            return;
        }
        this.state = state;
        String msg = StringDecoder.decodeString(new byte[]{}, 76) + state;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 48), msg);
        ArrayList<ActivityListener> listCopy = new ArrayList<>(listeners);
        for (ActivityListener l : listCopy) {
            l.setState(state);
        }
    }

}
