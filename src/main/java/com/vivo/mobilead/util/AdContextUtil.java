package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.AdContextManager;

/**
 * Ties a shown ad to the ad SDK's context: when the SDK holds no context yet, it takes the
 * application context of the view the ad is shown in.
 */
public class AdContextUtil {
    public static void apply(Context context, AdModel adModel) {
        if (context != null && adModel != null && AdContextManager.getInstance().getContext() == null) {
            AdContextManager.getInstance().init(context);
        }
    }
}
