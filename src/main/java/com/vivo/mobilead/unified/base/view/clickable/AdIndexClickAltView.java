/*
 * A click frame built with a selfCrop value that turns a widget click into a reported click event
 * and forwards it to the widget listener. The event holds the parent's stored coordinates, false
 * as the fifth create argument, and the jump form and hot area for the clicked view.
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
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.ClickReporter;

public class AdIndexClickAltView extends AdClickFrame implements S9View {

    private String stringB3 = StringDecoder.decodeString(new byte[]{-96}, 146);

    private String stringD = StringDecryptor.decryptString(new byte[]{}, 122);

    private String stringE = StringDecoder.decodeString(new byte[]{116}, 65);

    /**
     * selfCrop goes straight to the parent frame; this class does not read it.
     */
    public AdIndexClickAltView(Context context, int selfCrop) {
        super(context, selfCrop);
    }

    @Override
    public void onClick(View v) {
        AdClickEvent adClickEvent = new AdClickEvent();

        try {
            // Passes false as the fifth create argument, unlike the close-style views, which pass
            // true.
            adClickEvent = AdClickEvent.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, false, AdConstants.ClickSourceKind.WIDGET_CLICK)
                    .setJump(NativeManager.getInstance().handlerJump(v))   // 判断是否是跳转形态
                    .setArea(NativeManager.getInstance().getArea(v));

            ClickReporter.report(v, adClickEvent);
        } catch (Exception e) {
        }

        // Reached after an Exception in building or reporting, since that exception is dropped. An
        // Error, however, escapes onClick and skips this notification.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }
}
