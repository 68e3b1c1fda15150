package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;

/**
 * Kinds of ads, as the ad views lay them out.
 */
public class AdTypeUtils {
    /** an ad for an app: download or pre-order */
    public static boolean isAppAd(AdModel adModel) {
        return adModel != null && (adModel.isAppAd() || adModel.isAppointmentAd());
    }

    /** an app ad whose app's name is known, so its app info can be shown */
    public static boolean isSupported(AdModel adModel) {
        if (!isAppAd(adModel)) {
            return false;
        }
        PromotedAppInfo extra = adModel.getExtraInfo();
        return extra != null && !TextUtils.isEmpty(extra.getAppName());
    }

    /** an app ad with the app's rating, for the detailed layout */
    public static boolean isDetailedType(AdModel adModel) {
        return isSupported(adModel) && adModel.getExtraInfo().getScore() >= 0;
    }

    /** app ads show the app's privacy and permission links */
    public static boolean needPrivacyInfo(AdModel adModel) {
        return isAppAd(adModel);
    }
}
