/*
 * Turns a click on the round icon into a widget-click event built from the raw and view-relative
 * touch points the frame recorded. It reports the event, then hands it to the widget listener if
 * one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ad.view.AdClickFrame;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.ClickReporter;

import android.view.View;

/**
 * A round-cornered icon of the ad whose clicks go to its widget listener.
 */
public class RoundImageView extends AdClickFrame implements S9View {
    public RoundImageView(Context context, int radius) {
        super(context, radius);
    }

    @Override
    public void onClick(View v) {
        AdClickEvent event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false,
                AdConstants.ClickSourceKind.WIDGET_CLICK).setView(v);
        // The report happens before the listener check, so the click is reported even when no
        // listener is set.
        ClickReporter.report(v, event);
        if (widgetClickListener != null) {
            widgetClickListener.onAdClick(v, event);
        }
    }
}
