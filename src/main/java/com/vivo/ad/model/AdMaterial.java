/*
 * Parses an ad's title, cover URL and image URL list from one JSON object. Absent keys or a null
 * object leave the title and cover null and the list empty.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What an ad shows: its title and image urls.
 */
public class AdMaterial {
    private String title;
    private String coverUrl;
    /**
     * Created at declaration and final, so it is never null. The getter hands out this live list.
     */
    private final List<String> imageUrls = new ArrayList<>();

    public AdMaterial(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString("title", null);
        coverUrl = json.optString("coverUrl", null);
        JSONArray urls = json.optJSONArray("imageUrls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                // Each slot adds one string, so the list keeps the array's length instead of
                // skipping entries.
                imageUrls.add(urls.optString(i));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /** the cover picture of the ad's video */
    public String getCoverUrl() {
        return coverUrl;
    }
}
