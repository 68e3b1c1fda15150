package com.example.ads.popup.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The privacy pop-up's controller: holds its config (values by key, splash screen, user id, tags,
 * age group, orientation) and opens its web pages.
 */
public class PopupController {

    private static final PopupController INSTANCE = new PopupController();

    private final Map<String, String> config = new HashMap<>();
    private String splashName;
    private String userId;
    private String[] tags;
    private int ageGroup;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static PopupController getInstance() {
        return INSTANCE;
    }

    /** The last value the config gave for the key, or null. */
    public String lastKey(String key) {
        return config.get(key);
    }

    public String getConfigValue(String key) {
        return config.get(key);
    }

    public String getSplashName() {
        return splashName;
    }

    public String getUserId() {
        return userId;
    }

    public String[] getTags() {
        return tags;
    }

    public int getAgeGroup() {
        return ageGroup;
    }

    public int getOrientation() {
        return orientation;
    }

    /** Hears of the privacy screen now shown; the controller has no use for it, so keeps none. */
    public void bind(Activity activity) {
    }

    /** The page of the age-group tips for the flag, or null when the config names none. */
    public String getPopupMessage(Activity activity, int flag) {
        return config.get("age_tips_url_" + flag);
    }

    /** Opens the page in the browser. */
    public void show(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no browser on this device
        }
    }
}
