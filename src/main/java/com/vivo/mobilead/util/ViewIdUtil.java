package com.vivo.mobilead.util;

import android.view.View;

/**
 * Ids for the views the ads build in code.
 */
public class ViewIdUtil {
    /** a view id not used by any other generated or resource id */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
