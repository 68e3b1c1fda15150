/*
 * Reads a rating, text and type from one JSON object. A null object leaves the rating 0, the text
 * null and the type 0, and the setters let callers overwrite the text and type afterwards.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * One rating entry of an ad's settings.
 */
public class AdRatingItem {
    private float rating;
    private String text;
    private int type;

    public AdRatingItem(JSONObject json) {
        if (json != null) {
            rating = (float) json.optDouble("rating", 0);
            text = json.optString("text", null);
            type = json.optInt("type");
        }
    }

    public float getRating() {
        return rating;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
