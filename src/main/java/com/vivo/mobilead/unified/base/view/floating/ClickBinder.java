/*
 * Gives a floating view a TouchHandler that converts pixels to dp with the screen density and
 * takes the ad style's slide threshold as its least score. A null view or context leaves the view
 * unchanged.
 */
package com.vivo.mobilead.unified.base.view.floating;

import android.content.Context;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdStyle;
import com.vivo.mobilead.unified.base.view.interaction.ClickDispatcher;
import com.vivo.mobilead.unified.base.view.interaction.TouchHandler;

/**
 * Gives a floating layer the touch handler that scores its slides.
 */
public class ClickBinder {
    public static void bind(ClickDispatcher dispatcher, AdInfo adInfo, Context context, FenmeNixView view) {
        if (view == null || context == null) {
            return;
        }
        AdStyle style = adInfo != null ? adInfo.getStyle() : null;
        // Without ad info or a style the threshold is 0, and then every score counts as a slide,
        // since a score is a length and never negative.
        double threshold = style != null ? style.getSlideThreshold() : 0;
        view.setTouchHandler(new TouchHandler(context.getResources().getDisplayMetrics().density, threshold));
    }
}
