/*
 * On a widget click on an ad click layout, builds an event from the parent's stored coordinates,
 * with false as the fifth create argument and the clicked view attached. It then reports the event
 * and notifies the widget listener if one is registered.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.ad.view.AdClickLayout;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.ClickReporter;

public class AdPlainClickView extends AdClickLayout implements S1View {

    private String stringA = StringDecoder.decodeString(new byte[]{93}, 108);

    private String stringB3 = StringDecryptor.decryptString(new byte[]{}, 166);

    private String stringD = StringDecryptor.decryptString(new byte[]{}, 117);

    public AdPlainClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // No try block wraps create or report, so an exception from either leaves onClick and the
        // listener is not notified.
        AdClickEvent adClickEvent = AdClickEvent.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, false,
                AdConstants.ClickSourceKind.WIDGET_CLICK).setView(v);

        ClickReporter.report(v, adClickEvent);
        // With a null listener, the click is reported only.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }
}
