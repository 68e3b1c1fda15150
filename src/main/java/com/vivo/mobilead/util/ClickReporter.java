package com.vivo.mobilead.util;

import android.os.SystemClock;
import android.view.View;

import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.util.view.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes a click with what the reports need about the clicked view (visibility, place and
 * component info), and keeps the ad type being requested and when the last click was.
 */
public class ClickReporter {
    private static volatile int adType;
    private static volatile long lastClickTime;

    /** fills the event with the clicked view's visibility, place and component info */
    public static void report(View view, AdClickEvent event) {
        lastClickTime = SystemClock.elapsedRealtime();
        if (view == null || event == null) {
            return;
        }
        if (event.viewPosition == null) {
            event.alphaPercent = ViewUtils.getAlphaPercent(view);
            event.viewPosition = ViewUtils.getViewPosition(view);
        }
        if (event.extraInfo == null) {
            event.extraInfo = getComponentInfo(view).toString();
        }
    }

    /** the clicked component: its kind, size, visibility (percent) and place on the screen */
    public static JSONObject getComponentInfo(View view) {
        JSONObject info = new JSONObject();
        if (view == null) {
            return info;
        }
        try {
            info.put("type", view.getClass().getSimpleName());
            info.put("width", view.getWidth());
            info.put("height", view.getHeight());
            info.put("alpha", ViewUtils.getAlphaPercent(view));
            info.put("position", ViewUtils.getViewPosition(view));
        } catch (JSONException ignore) {
        }
        return info;
    }

    public static void setAdType(int type) {
        adType = type;
    }

    public static int getAdType() {
        return adType;
    }

    /** milliseconds since the last reported click, 0 when there was none */
    public static long getTimeDiff() {
        long last = lastClickTime;
        return last == 0 ? 0 : SystemClock.elapsedRealtime() - last;
    }
}
