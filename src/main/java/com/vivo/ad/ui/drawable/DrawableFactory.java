package com.vivo.ad.ui.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Backgrounds of the ad views.
 */
public class DrawableFactory {
    /** a rectangle of the colour with corners of the radius in dp */
    public static GradientDrawable createRoundRect(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        drawable.setColor(ColorUtils.parseColor(color));
        return drawable;
    }
}
