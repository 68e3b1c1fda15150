/*
 * Builds on the recorder to pick a foreground Activity and turn lifecycle events into
 * ActivityMonitor states. On resume, the Activity's canonical class name is checked with
 * ActivityFilter: a match becomes matchedKey, otherwise unmatchedKey. getForegroundActivity
 * returns the matched Activity, otherwise the unmatched one, otherwise null. Unless the monitor is
 * at 1, an event may push 3 (first record), 7 (matched stopped), 5 (matched paused), 4 (matching
 * resume) and 6 (no records left). It also listens to the monitor until it sees state 2.
 */
package com.vivo.unionsdk.activity.monitor.tracker;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.activity.monitor.ActivityListener;
import com.vivo.unionsdk.activity.monitor.ActivityMonitor;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 前台页面追踪
 */
public class ForegroundActivityTracker extends ActivityRecorder implements ActivityListener {
    /**
     * Both start at 0 and hold hashCode keys into activities; an entry vanishes when its Activity
     * is destroyed.
     */
    private int matchedKey;
    private int unmatchedKey;


    /**
     * Copies only keys not yet recorded; a copied entry in phase 3 becomes matchedKey without the
     * filter check. Adding itself as listener triggers the replay, so a monitor already at 2 or
     * later sends this tracker state 2.
     */
    public void syncActivities(SparseArray<ActivityInfo> activities) {
        for (int i = 0; i < activities.size(); i++) {
            int key = activities.keyAt(i);
            String msg = StringDecryptor.decryptString(new byte[]{}, 111) + key;
            LOG.d(StringDecoder.decodeString(new byte[]{}, 187), msg);
            if (this.activities.get(key) == null) {
                this.activities.put(key, activities.valueAt(i));
                // 如果需要做sync，主要对3这个状态进行处理
                if (activities.valueAt(i).mState == 3) {
                    matchedKey = key;
                }
            }
        }
        ActivityMonitor.getInstance().addListener(this);
    }

    public Activity getForegroundActivity() {
        // A destroyed matched Activity has no record, so lookup falls back to the unmatched key.
        ActivityInfo matchedActivity = activities.get(matchedKey);
        String msg = StringDecryptor.decryptString(new byte[]{}, 93) + matchedKey +
                StringDecryptor.decryptString(new byte[]{}, 161) +
                matchedActivity;
        LOG.d(StringDecoder.decodeString(new byte[]{}, 129), msg);
        if (matchedActivity != null) {
            return matchedActivity.mActivity;
        }
        ActivityInfo unMatchedActivity = activities.get(unmatchedKey);
        if (unMatchedActivity != null) {
            return unMatchedActivity.mActivity;
        }
        return null;
    }

    @Override
    public void updateActivityState(Activity activity, int state) {
        // hasActivityLaunch is decided before super records this event, so it is true only when
        // the map was empty beforehand.
        int key = activity.hashCode();
        //初始没有记录的页面，表明这是首个页面的事件
        boolean hasActivityLaunch = false;
        if (activities.size() == 0) {
            hasActivityLaunch = true;
        }
        boolean hasForegroundLost = false;
        boolean hasBackgroundLost = false;
        if (state == 3) {
            if (ActivityFilter.matches(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecoder.decodeString(new byte[]{}, 26),
                        StringDecryptor.decryptString(new byte[]{}, 117));
                matchedKey = key;
            } else {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 245),
                        StringDecryptor.decryptString(new byte[]{}, 79));
                unmatchedKey = key;
            }
        } else {
            //判断匹配的前台页面是否进行了onStop
            if (matchedKey == key && state == 5) {
                LOG.d(StringDecoder.decodeString(new byte[]{}, 104),
                        StringDecoder.decodeString(new byte[]{}, 184));
                hasBackgroundLost = true;
            } else if (matchedKey == key && state == 4) {
                //判断匹配的前台页面是否进行了onPause
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 39),
                        StringDecryptor.decryptString(new byte[]{}, 114));
                hasForegroundLost = true;
            }
        }
        String msg = StringDecryptor.decryptString(new byte[]{}, 238)
                + key + StringDecryptor.decryptString(new byte[]{}, 77) + state;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 74), msg);

        // Must run before the size check below, since it removes the entry on destroy.
        super.updateActivityState(activity, state);

        //状态为1时不做分发
        if(ActivityMonitor.getInstance().getState() == 1){
            return;
        }
        // Several pushes can follow one event. Example: with the monitor at 2 and an empty map, an
        // onActivityCreated sets launch, pushes 3, and with one record left does not push 6.
        if (hasActivityLaunch) {
            ActivityMonitor.getInstance().setState(3);
        }
        if (hasBackgroundLost) {
            ActivityMonitor.getInstance().setState(7);
        }
        if (hasForegroundLost) {
            ActivityMonitor.getInstance().setState(5);
        } else if (state == 3 && ActivityFilter.matches(activity.getClass().getCanonicalName())) {
            ActivityMonitor.getInstance().setState(4);
        }

        // After the last recorded Activity is destroyed the map is empty, so 6 is pushed.
        if (activities.size() == 0) {
            ActivityMonitor.getInstance().setState(6);
        }
    }

    /**
     * Only state 2 has an effect; any other value is ignored.
     */
    @Override
    public void setState(int state) {

        if (state == 2) {
            //收到状态2后不再监听
            ActivityMonitor.getInstance().removeListener(this);

            //存在已记录的页面
            if (activities.size() > 0) {
                // Safe to call while the monitor is still dispatching 2, since it iterates a copy;
                // the pushed states reach the remaining listeners.
                ActivityMonitor.getInstance().setState(3);
            }
            //匹配的前台页面仍存在
            if (activities.get(matchedKey) != null) {
                ActivityMonitor.getInstance().setState(4);
            }

        }
    }
}
