/*
 * Reads an ad's package name from JSON once, at construction; a null object or a missing key
 * leaves it null.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The package an ad's download installs.
 */
public class PackageInfoModel {
    private String packageName;

    public PackageInfoModel(JSONObject json) {
        if (json != null) {
            packageName = json.optString("packageName", null);
        }
    }

    public String getPackageName() {
        return packageName;
    }
}
