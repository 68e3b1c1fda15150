package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * How an ad's pages behave: the page type, whether cookies are allowed, the script run on the
 * landing page (template and arguments), and the tips shown on its card.
 */
public class AdConfig {
    private int type = 1;
    private boolean cookieAccess;
    private String jsTemplate;
    private String jsArgs;
    private final List<AdRatingItem> tipItems = new ArrayList<>();
    private LottieConfig lottieConfig;

    public AdConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        type = json.optInt("type", 1);
        cookieAccess = json.optBoolean("cookieAccess");
        jsTemplate = json.optString("jsTemplate", null);
        jsArgs = json.optString("jsArgs", null);
        JSONArray items = json.optJSONArray("tipItems");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                tipItems.add(new AdRatingItem(items.optJSONObject(i)));
            }
        }
        JSONObject lottie = json.optJSONObject("lottieConfig");
        if (lottie != null) {
            lottieConfig = new LottieConfig(lottie);
        }
    }

    public int getType() {
        return type;
    }

    public boolean isCookieAccess() {
        return cookieAccess;
    }

    public String getJsTemplate() {
        return jsTemplate;
    }

    public String getJsArgs() {
        return jsArgs;
    }

    public List<AdRatingItem> getTipItems() {
        return tipItems;
    }

    /** the frame's background animation; null when the ad has none */
    public LottieConfig getLottieConfig() {
        return lottieConfig;
    }
}
