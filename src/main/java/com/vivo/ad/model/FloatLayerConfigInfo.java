package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * A floating layer scheduled over the ad: shown from its start to its end time (seconds since the
 * polling began); its token is the id its animation is cached under.
 */
public class FloatLayerConfigInfo extends AdInfo {
    private long startTime;
    private long endTime;
    private boolean enabled;
    private int styleId;

    public FloatLayerConfigInfo() {
    }

    public FloatLayerConfigInfo(JSONObject json) {
        setId(json.optString("token", null));
        setType(json.optInt("type"));
        startTime = json.optLong("startTime");
        endTime = json.optLong("endTime");
        enabled = json.optBoolean("enabled");
        styleId = json.optInt("style");
    }

    public String getToken() {
        return getId();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** the layer's style, reported when it shows */
    public int getStyleId() {
        return styleId;
    }

}
