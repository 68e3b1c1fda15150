/*
 * Each shake is turned into a synthetic click at the centre of the view, unless touch is ignored
 * or there is no view. The click is given both in screen coordinates and relative to the view. The
 * dispatcher is used whenever one was given. The listener path runs only without a dispatcher, and
 * only when both the listener and a ViewBase exist. The context and shake manager passed to the
 * constructor are not stored.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.render.vaf.VafUtils;
import com.vivo.mobilead.unified.base.vaf.ClickListener;
import com.vivo.mobilead.unified.base.view.interaction.ClickDispatcher;

/**
 * Turns a recognised shake into a click on the ad view: through the click dispatcher of a
 * floating layer, or the click listener of a template component.
 */
public class TouchGestureHelper implements ShakeManager.ShakeListener {
    private final View view;
    private final ClickDispatcher dispatcher;
    private final ViewBase viewBase;
    private final ClickListener clickListener;
    /**
     * While true, shakes produce no click; it can be changed after construction through
     * setIgnoreTouch.
     */
    private boolean ignoreTouch;

    public TouchGestureHelper(Context context, ShakeManager shakeManager, View view, ClickDispatcher dispatcher,
                              ViewBase viewBase, ClickListener clickListener, boolean ignoreTouch) {
        this.view = view;
        this.dispatcher = dispatcher;
        this.viewBase = viewBase;
        this.clickListener = clickListener;
        this.ignoreTouch = ignoreTouch;
    }

    public void setIgnoreTouch(boolean ignoreTouch) {
        this.ignoreTouch = ignoreTouch;
    }

    @Override
    public void onShake(ShakeManager manager, double intensity) {
        if (ignoreTouch || view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Half the width and height give the centre relative to the view's own top-left. For
        // example, a 300×200 view placed at (40, 500) gives local (150, 100) and screen (190,
        // 600).
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        if (dispatcher != null) {
            // The event carries the shake intensity as its score and the view itself, so the
            // dispatcher receives how strong the shake was.
            AdClickEvent event = AdClickEvent.create(location[0] + x, location[1] + y, x, y, false,
                    AdConstants.ClickSourceKind.DEFAULT).setScore(intensity).setView(view);
            dispatcher.dispatch(view, event);
        } else if (clickListener != null && viewBase != null) {
            // The listener gets the auto-download flag and action value read from the ViewBase,
            // plus the same screen and local coordinates.
            clickListener.onClick(viewBase, viewBase.isAutoDL(), VafUtils.getActionValue(viewBase),
                    location[0] + x, location[1] + y, x, y);
        }
    }
}
