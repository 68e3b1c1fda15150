package com.vivo.ad.model;

import android.content.Context;

import org.json.JSONObject;

/**
 * Extra info of an ad shown around it: the app's publisher and source, its rating and size, and
 * the size of the widget it is shown in; a widget is shown only when enabled.
 */
public class AdExtraInfo extends AppInfo {
    private String publisher;
    private String sourceName;
    private String iconUrl;
    private float score = -1;
    /** size of the app's package, in bytes */
    private long size;
    /** size of the widget, in dp; 0 = the caller's default */
    private float width;
    private float height;
    private boolean enabled;

    public AdExtraInfo() {
    }

    public AdExtraInfo(JSONObject json) {
        super(json);
        if (json == null) {
            return;
        }
        publisher = json.optString("publisher", null);
        sourceName = json.optString("sourceName", null);
        iconUrl = json.optString("iconUrl", null);
        score = (float) json.optDouble("score", -1);
        size = json.optLong("size");
        width = (float) json.optDouble("width", 0);
        height = (float) json.optDouble("height", 0);
        enabled = json.optBoolean("enabled");
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** the app's rating, -1 when it has none */
    public float getScore() {
        return score;
    }

    public long getSize() {
        return size;
    }

    /** the widget's width in pixels, or the default (dp) when none is set */
    public int getWidth(Context context, float defaultDp) {
        return toPx(context, width > 0 ? width : defaultDp);
    }

    /** the widget's height in pixels, or the default (dp) when none is set */
    public int getHeight(Context context, float defaultDp) {
        return toPx(context, height > 0 ? height : defaultDp);
    }

    public boolean isEnabled() {
        return enabled;
    }

    private static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
