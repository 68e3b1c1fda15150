/*
 * Handles widget clicks for a clickable ad view, but only when a widget listener is registered;
 * with none, nothing is built or reported. The event carries the parent's click coordinates, alpha
 * and area ratios both fixed at -1.0, and the jump form and hot area for the clicked view.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.ad.view.ClickableAdView;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.ClickReporter;

public class AdConditionalClickView extends ClickableAdView implements S9View {

    private String stringB3 = StringDecryptor.decryptString(new byte[]{}, 230);

    private String stringD = StringDecoder.decodeString(new byte[]{7}, 51);

    private String stringE = StringDecryptor.decryptString(new byte[]{}, 126);

    public AdConditionalClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // This check wraps everything, so reporting is skipped entirely when no listener is set.
        if (this.widgetClickListener != null) {
            AdClickEvent adClickEvent = new AdClickEvent();
            try {
                // Both ratios are set to -1.0 instead of being taken from the view.
                adClickEvent = AdClickEvent.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, true, AdConstants.ClickSourceKind.WIDGET_CLICK)
                        .setAlphaRatio(-1.0).setAreaRatio(-1.0)
                        .setJump(NativeManager.getInstance().handlerJump(v))
                        .setArea(NativeManager.getInstance().getArea(v));
                ClickReporter.report(v, adClickEvent);
            } catch (Throwable e) {
            }
            // Throwable is caught above, so even an Error while building or reporting falls
            // through to this call. The listener then gets the blank event if create or a lookup
            // failed.
            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }
}
