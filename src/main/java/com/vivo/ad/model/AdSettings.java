/*
 * Reads an ad's timing, click limit, slot and id values, info text, flag bits and rating items
 * from one JSON object. Absent numeric keys read as 0, except clickedPercent, which stays -1. A
 * null object leaves every member at these defaults, with an empty rating list.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of an ad: play duration, click limit, id rules and rating items.
 */
public class AdSettings {
    /** seconds */
    private int duration;
    /** milliseconds */
    private int maxDuration;
    /** clicked percent; -1 = unlimited */
    private int clickedPercent = -1;
    private int serial;
    private int sspSlotCode;
    private int idMode;
    private String text;
    private int flags;
    private boolean cookieAccessEnabled;
    private final List<AdRatingItem> ratingItems = new ArrayList<>();

    public AdSettings(JSONObject json) {
        if (json == null) {
            return;
        }
        duration = json.optInt("duration");
        maxDuration = json.optInt("maxDuration");
        // The -1 fallback keeps an absent key unlimited. An explicit 0 is a limit, because
        // isUnlimited is true only for negative values.
        clickedPercent = json.optInt("clickedPercent", -1);
        serial = json.optInt("serial");
        sspSlotCode = json.optInt("sspSlotCode");
        idMode = json.optInt("idMode");
        text = json.optString("text", null);
        flags = json.optInt("flags");
        cookieAccessEnabled = json.optBoolean("cookieAccessEnabled");
        JSONArray items = json.optJSONArray("ratingItems");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                // Each array slot adds one item. A slot that is not an object still adds an item,
                // with rating 0, null text and type 0.
                ratingItems.add(new AdRatingItem(items.optJSONObject(i)));
            }
        }
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The two units differ: a duration of 15 matches a maxDuration of 15000.
     */
    public int getMaxDuration() {
        return maxDuration;
    }

    public int getClickedPercent() {
        return clickedPercent;
    }

    /** whether clicks are not limited by percent */
    public boolean isUnlimited() {
        return clickedPercent < 0;
    }

    public int getSerial() {
        return serial;
    }

    public int getSspSlotCode() {
        return sspSlotCode;
    }

    public int getIdMode() {
        return idMode;
    }

    /**
     * The live list, never null.
     */
    public List<AdRatingItem> getRatingItems() {
        return ratingItems;
    }

    /** the text shown in the ad's info bar */
    public String getText() {
        return text;
    }

    /** switches of the ad, one bit each */
    public int getFlags() {
        return flags;
    }

    public boolean isCookieAccessEnabled() {
        return cookieAccessEnabled;
    }
}
