package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The app an ad promotes: its title, names, package, download url and file size.
 */
public class PromotedAppInfo extends AdExtraInfo {
    private String title;
    private String appName;
    private String downloadUrl;
    private long fileSize;
    private String downloadCount;
    private String source;
    private String label;
    private String infoText;
    private int blurFlag;

    public PromotedAppInfo(JSONObject json) {
        super(json);
        if (json == null) {
            return;
        }
        title = json.optString("title", null);
        appName = json.optString("appName", null);
        downloadUrl = json.optString("downloadUrl", null);
        fileSize = json.optLong("fileSize");
        downloadCount = json.optString("downloadCount", "");
        source = json.optString("source", null);
        label = json.optString("label", null);
        infoText = json.optString("infoText", null);
        blurFlag = json.optInt("blurFlag");
    }

    public String getTitle() {
        return title;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** size of the app's package, in bytes */
    public long getFileSize() {
        return fileSize;
    }

    /** how often the app was downloaded, as shown */
    public String getDownloadCount() {
        return downloadCount;
    }

    /** where the app comes from, as shown on the card */
    public String getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    /** the text shown as the card's description */
    public String getInfoText() {
        return infoText;
    }

    /** 1 when the ad's background is shown blurred */
    public int getBlurFlag() {
        return blurFlag;
    }
}
