/*
 * Wraps a RatingBarView as the native view of a template component, set as __mNative in the
 * constructor, and setRating passes the value straight to it.
 */
package com.vivo.mobilead.unified.base.lottie;

import com.vivo.ad.ui.widget.RatingBarView;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * Template component of the app's star rating.
 */
public class RatingView extends NativeViewBase {
    private final RatingBarView ratingBar;

    public RatingView(VafContext context, ViewCache cache) {
        super(context, cache);
        ratingBar = new RatingBarView(context.forViewConstruction());
        this.__mNative = ratingBar;
    }

    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }
}
