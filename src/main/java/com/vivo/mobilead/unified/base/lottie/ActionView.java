/*
 * Wraps a ClickTrackingOverlay as the native view of a template component, so the template places
 * the button and bindAd passes the ad to it. The overlay is built from the context the template
 * gives for constructing views.
 */
package com.vivo.mobilead.unified.base.lottie;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.view.clickable.ClickTrackingOverlay;

/**
 * Template component of the ad's action button.
 */
public class ActionView extends NativeViewBase {
    private final ClickTrackingOverlay button;

    public ActionView(VafContext context, ViewCache cache) {
        super(context, cache);
        button = new ClickTrackingOverlay(context.forViewConstruction());
        this.__mNative = button;
    }

    /** shows the action text of the ad */
    public void bindAd(AdModel adModel) {
        button.setText(adModel);
    }
}
