package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;
import com.xd.wdxxyy.vivo.R;

/**
 * The action button of an ad: its text, and the kind of click it makes.
 */
public class ButtonUtil {
    /** source types of a click: 1 opens the installed app, 2 downloads the app, 3 opens the page */
    public static final int SOURCE_OPEN_APP = 1;
    public static final int SOURCE_DOWNLOAD = 2;
    public static final int SOURCE_PAGE = 3;

    public static String getButtonText(Context context, AdModel adModel) {
        switch (getSourceType(context, adModel)) {
            case SOURCE_OPEN_APP:
                return context.getString(R.string.unified_btn_open);
            case SOURCE_DOWNLOAD:
                return context.getString(adModel.isAppointmentAd() ? R.string.unified_btn_appointment
                        : R.string.unified_btn_download);
            default:
                return context.getString(R.string.unified_btn_detail);
        }
    }

    public static int getSourceType(Context context, AdModel adModel) {
        if (adModel == null || !(adModel.isAppAd() || adModel.isAppointmentAd())) {
            return SOURCE_PAGE;
        }
        PromotedAppInfo extra = adModel.getExtraInfo();
        if (extra != null && PackageUtil.isInstalled(context, extra.getPackageName())) {
            return SOURCE_OPEN_APP;
        }
        return SOURCE_DOWNLOAD;
    }
}
