/*
 * Supplies the screen size for ad requests as a ScreenSize built from DensityUtils' width and
 * height, read again for the given context on every call.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.ad.model.ScreenSize;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Reads the screen size for ad requests.
 */
public class ScreenManager {
    private static final ScreenManager INSTANCE = new ScreenManager();

    public static ScreenManager getInstance() {
        return INSTANCE;
    }

    public ScreenSize getScreenSize(Context context) {
        return new ScreenSize(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
    }
}
