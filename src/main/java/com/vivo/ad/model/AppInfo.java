/*
 * Reads an app's name and package from JSON. Absent keys or a null object leave both null. The
 * no-argument constructor lets subclasses such as AdExtraInfo start empty.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The app an ad is about: its name and package.
 */
public class AppInfo {
    private String name;
    private String packageName;

    public AppInfo() {
    }

    public AppInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        name = json.optString("name", null);
        packageName = json.optString("packageName", null);
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
