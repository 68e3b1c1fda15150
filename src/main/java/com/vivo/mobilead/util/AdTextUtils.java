package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/**
 * Puts a text of the ad into a view; without the text the app's name shows.
 */
public class AdTextUtils {
    public static void applyText(Context context, AdModel adModel, TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(!TextUtils.isEmpty(text) ? text : AdInfoUtil.getAppName(adModel));
    }
}
