package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The Lottie background animation of an ad frame: whether it is on, the animation's URL (its
 * cache key) and the colour behind it.
 */
public class LottieConfig {
    private boolean enabled;
    private String url;
    private String backgroundColor;

    public LottieConfig(JSONObject json) {
        if (json != null) {
            enabled = json.optBoolean("enabled");
            url = json.optString("url", null);
            backgroundColor = json.optString("backgroundColor", null);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
