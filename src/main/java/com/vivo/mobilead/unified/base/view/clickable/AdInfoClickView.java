/*
 * Builds a click event field by field instead of through AdClickEvent.create. It attaches the
 * clicked view, that view's alpha percent and position from ViewUtils, and copies of those as the
 * reported values, then reports the event and notifies the widget listener. No exception handling
 * surrounds these steps, so a failure in ViewUtils or the reporter propagates and the listener is
 * not called.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import app.crypto.codec.StringDecoder;
import com.vivo.ad.view.ClickableAdView;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.view.ViewUtils;

public class AdInfoClickView extends ClickableAdView implements S9View {

    private String stringB3 = StringDecoder.decodeString(new byte[]{-67}, 143);

    private String stringD = StringDecoder.decodeString(new byte[]{92}, 104);

    private String stringE = StringDecoder.decodeString(new byte[]{80}, 101);

    public AdInfoClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        AdClickEvent adClickEvent = new AdClickEvent().setRawX(clickRawX).setRawY(clickRawY).setClickX(clickX).setClickY(clickY)
                .setClickFlag(true).setSource(AdConstants.ClickSourceKind.WIDGET_CLICK)
                .setView(v);
        // Both measurements come from the clicked view v.
        adClickEvent.alphaPercent = ViewUtils.getAlphaPercent(v);
        adClickEvent.viewPosition = ViewUtils.getViewPosition(v);
        // the reported values mirror the measured ones
        adClickEvent.reportedAlpha = String.valueOf(adClickEvent.alphaPercent);
        adClickEvent.reportedPosition = adClickEvent.viewPosition;

        ClickReporter.report(v, adClickEvent);

        // The listener is reached only if every step above returned normally.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }
}
