package com.vivo.sdkplugin;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.UrlConfig;

/** Applies the anti-addiction state the web page reports for the app: shows its notice when asked. */
public class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();
    private String appId;

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void doAntiAddiction(Context context, String appId, boolean showInfo) {
        this.appId = appId;
        if (showInfo && context != null) {
            Toast.makeText(context, UrlConfig.getText("anti_addiction_notice"), Toast.LENGTH_LONG).show();
        }
    }

    public String getAppId() {
        return appId;
    }
}
