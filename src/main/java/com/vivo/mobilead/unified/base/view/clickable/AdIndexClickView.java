/*
 * A click frame created with a backupCrop value that turns each widget click into a reported click
 * event, then hands it to the widget listener if one is set. The event uses the parent's stored
 * coordinates, false as the fifth create argument, and the jump form and hot area the shared
 * NativeManager gives for the clicked view.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.ad.view.AdClickFrame;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.ClickReporter;

public class AdIndexClickView extends AdClickFrame implements S1View {

    private String stringA = StringDecryptor.decryptString(new byte[]{}, 145);

    private String stringB3 = StringDecoder.decodeString(new byte[]{15}, 61);

    private String stringD = StringDecryptor.decryptString(new byte[]{}, 205);

    /**
     * backupCrop goes unchanged to the parent frame.
     */
    public AdIndexClickView(Context context, int backupCrop) {
        super(context, backupCrop);
    }

    @Override
    public void onClick(View v) {
        AdClickEvent adClickEvent = new AdClickEvent();
        try {
            adClickEvent = AdClickEvent.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, false, AdConstants.ClickSourceKind.WIDGET_CLICK)
                    .setJump(NativeManager.getInstance().handlerJump(v))   // 判断是否是跳转形态
                    .setArea(NativeManager.getInstance().getArea(v));

            ClickReporter.report(v, adClickEvent);
        } catch (Throwable e) {
        }

        // Throwable is caught above, so any failure in building or reporting still reaches this
        // notification. The event is the blank one if create or a lookup failed.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }
}
