package com.vivo.mobilead.util;

import android.graphics.Color;

import com.vivo.ad.model.AdModel;

/**
 * Colours of the ad views.
 */
public class ColorUtils {
    /** the colour written as #RRGGBB or #AARRGGBB; transparent when it cannot be read */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    /** the background of a template ad: white */
    public static int getBackgroundColor(AdModel adModel) {
        return Color.WHITE;
    }
}
