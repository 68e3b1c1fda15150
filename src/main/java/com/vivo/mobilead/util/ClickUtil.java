/*
 * performClick tries the deep link, then, for app ads, performDownloadClick, then the ad's web
 * page, stopping at the first that opens. Each URL is opened through open, which starts a VIEW
 * intent via PackageUtil.start. An installed app is opened by package rather than by URL.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.DeepLink;
import com.vivo.mobilead.model.AdClickEvent;

/**
 * What a click on an ad does: opens its deep link or installed app, else its download, else its page.
 * Results: 1 the app was opened, 2 the download (or the app's page) was opened, -1 nothing opened.
 */
public class ClickUtil {
    public static final int OPENED_APP = 1;
    public static final int OPENED_DOWNLOAD = 2;
    public static final int NOTHING = -1;

    /** an app ad whose click downloads straight away */
    public static boolean isDirectDownload(AdModel adModel) {
        return adModel != null && adModel.isDownloadOnly() && (adModel.isAppAd() || adModel.isAppointmentAd());
    }

    public static int performDownloadClick(Context context, AdModel adModel, int from, AdClickEvent event) {
        if (context == null || adModel == null) {
            return NOTHING;
        }
        // The model is marked clicked before its app info is checked, so it is marked even when
        // the click then opens nothing.
        adModel.markClicked();
        PromotedAppInfo extra = adModel.getExtraInfo();
        if (extra == null) {
            return NOTHING;
        }
        if (PackageUtil.isInstalled(context, extra.getPackageName())) {
            return PackageUtil.openApp(context, extra.getPackageName(), adModel, null, null, null)
                    ? OPENED_APP : NOTHING;
        }
        return open(context, extra.getDownloadUrl()) ? OPENED_DOWNLOAD : NOTHING;
    }

    public static int performClick(Context context, AdModel adModel, AdClickEvent event) {
        if (context == null || adModel == null) {
            return NOTHING;
        }
        DeepLink deepLink = adModel.getDeepLink();
        // Only a deep link with status 1 is tried; if it fails to open, the click falls through to
        // the app or page route.
        if (deepLink != null && deepLink.getStatus() == 1 && open(context, deepLink.getUrl())) {
            return OPENED_APP;
        }
        if (adModel.isAppAd() || adModel.isAppointmentAd()) {
            return performDownloadClick(context, adModel, 0, event);
        }
        AdModel.WebInfo page = adModel.getWebInfo();
        // An opened page reports 2, the same as an opened download.
        return page != null && open(context, page.getUrl()) ? OPENED_DOWNLOAD : NOTHING;
    }

    private static boolean open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may not be an Activity, and Android requires this flag to
        // start an activity from outside one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PackageUtil.start(context, intent);
    }
}
