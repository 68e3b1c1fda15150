package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The deep link of an ad into its app; status 1 means it is to be opened.
 */
public class DeepLink {
    private String url;
    private int status;

    public DeepLink(JSONObject json) {
        if (json == null) {
            return;
        }
        url = json.optString("url", null);
        status = json.optInt("status");
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}
