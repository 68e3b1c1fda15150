package com.vivo.mobilead.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AdAttrClickView;

/**
 * The extra line of a template ad: the ad's extra info (e.g. its publisher), clickable.
 */
public class ViewUtils {
    /** whether the ad has extra info to show under its action button */
    public static boolean shouldAddExtra(Context context, ViewGroup container, AdModel adModel) {
        if (context == null || container == null || adModel == null) {
            return false;
        }
        AdExtraInfo extraInfo = adModel.getAdExtraInfo();
        return extraInfo != null && extraInfo.isEnabled();
    }

    /** adds the extra line (replacing the one added before) and returns it */
    public static View addExtraView(Context context, ViewGroup container, ViewGroup.LayoutParams params,
                                    AdModel adModel, int textSizeDp, View previous, AdWidgetClickListener listener) {
        if (previous != null && previous.getParent() == container) {
            container.removeView(previous);
        }
        AdAttrClickView extraView = new AdAttrClickView(context);
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        extraView.setDataToView(adModel.getAdExtraInfo());
        extraView.setOnADWidgetClickListener(listener);
        container.addView(extraView, params);
        return extraView;
    }
}
