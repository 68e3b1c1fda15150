package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.DeepLink;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.BackUrlInfo;

/**
 * The apps on the phone: whether one is installed, opening it, its deep link or its store page,
 * and the bits of an ad's flags.
 */
public class PackageUtil {
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** bit number `bit` (0 = lowest) of the flags, as 0 or 1 */
    public static int checkFlag(int flags, int bit) {
        return (flags >> bit) & 1;
    }

    /** opens the installed app; false when it has no launcher page */
    public static boolean openApp(Context context, String packageName, AdModel adModel, String sourceId,
                                  String adType, String clickPosition) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            return false;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, launch);
    }

    /** opens the store page of the ad's app */
    public static boolean openDetail(Context context, AdModel adModel, AdClickEvent event) {
        PromotedAppInfo extra = adModel != null ? adModel.getExtraInfo() : null;
        if (extra == null || TextUtils.isEmpty(extra.getPackageName())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + extra.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    /** opens the ad's deep link */
    public static OpenResult tryOpenDeepLink(Context context, AdModel adModel, BackUrlInfo backUrlInfo,
                                             int clickPosition) {
        DeepLink deepLink = adModel != null ? adModel.getDeepLink() : null;
        if (deepLink == null || TextUtils.isEmpty(deepLink.getUrl())) {
            return new OpenResult(false, 1, "no deep link");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink.getUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent) ? new OpenResult(true, 0, "")
                : new OpenResult(false, 2, "no app for the deep link");
    }

    /** starts the intent; false when no app handles it */
    static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
