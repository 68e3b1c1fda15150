package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;

/**
 * Builds ad models from the ad server's JSON.
 */
public class AdModelFactory {
    private static final AdModelFactory INSTANCE = new AdModelFactory();

    public static AdModelFactory getInstance() {
        return INSTANCE;
    }

    /** the model of the ad object, or null when there is none */
    public AdModel createModel(JSONObject json) {
        return json == null ? null : new AdModel(json);
    }
}
