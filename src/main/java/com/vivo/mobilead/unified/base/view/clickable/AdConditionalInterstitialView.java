/*
 * Handles widget clicks for an ad click base view when a listener is registered. It first calls
 * notifyClickStart with the stored click-start info. It then builds a click event with the
 * parent's coordinates, alpha and area ratios of -1.0, and the jump form and hot area for the
 * clicked view. Finally it reports the event and passes it to the listener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.AdClickBaseView;
import com.vivo.mobilead.util.ClickReporter;

public class AdConditionalInterstitialView extends AdClickBaseView implements S9View {

    private String stringB3 = StringDecoder.decodeString(new byte[]{24}, 42);

    private String stringD = StringDecoder.decodeString(new byte[]{-32}, 212);

    private String stringE = StringDecryptor.decryptString(new byte[]{}, 96);

    public AdConditionalInterstitialView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (this.widgetClickListener != null) {
            // Runs before the event is built, so the start notification goes out even if building
            // throws. It is skipped when no listener is set.
            notifyClickStart(this.clickStartInfo);
            AdClickEvent adClickEvent = new AdClickEvent();
            // Throwable is caught, so any failure while building or reporting still lets the
            // listener receive an event: the blank one if create or a lookup failed.
            try {
                adClickEvent = AdClickEvent.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, true, AdConstants.ClickSourceKind.WIDGET_CLICK)
                        .setAlphaRatio(-1.0).setAreaRatio(-1.0)
                        .setJump(NativeManager.getInstance().handlerJump(v))
                        .setArea(NativeManager.getInstance().getArea(v));
                ClickReporter.report(v, adClickEvent);
            } catch (Throwable e) {
            }
            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }
}
