/*
 * Looks up the promoted app's package name in the ad's extra info and asks PackageUtil, using
 * AdContextManager's shared context; a null model or extra info means false.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.AdContextManager;

/**
 * Whether the app an ad promotes is installed.
 */
public class AppUtil {
    public static boolean isInstalled(AdModel adModel) {
        PromotedAppInfo extra = adModel != null ? adModel.getExtraInfo() : null;
        return extra != null && PackageUtil.isInstalled(AdContextManager.getInstance().getContext(),
                extra.getPackageName());
    }
}
