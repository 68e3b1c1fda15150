package com.vivo.mobilead.util.broadcast;

import android.app.Activity;
import android.content.Intent;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;

/**
 * Follows the broadcasts about an ad's app (keyed by its package): registers the ad's listener and,
 * once the app is there, opens it from the ad's page.
 */
public class BroadcastHelper {
    private static String keyOf(AdModel adModel) {
        PromotedAppInfo extra = adModel != null ? adModel.getExtraInfo() : null;
        return extra != null ? extra.getPackageName() : null;
    }

    public static void registerListener(AdModel adModel, BroadcastListener listener) {
        String key = keyOf(adModel);
        if (key == null || listener == null) {
            return;
        }
        BroadcastManager manager = BroadcastManager.getInstance();
        if (!manager.hasListener(key, listener)) {
            manager.addListener(key, listener);
        }
        manager.register(key);
    }

    /** a message about the ad's app, now installed: the app is opened over the page */
    public static void handleBroadcast(BroadcastMessage message, AdModel adModel, Activity activity) {
        String key = keyOf(adModel);
        if (message == null || key == null || activity == null || activity.isFinishing()
                || !key.equals(message.getPayload())) {
            return;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(key);
        if (launch != null) {
            activity.startActivity(launch);
        }
    }
}
