/*
 * Handles a widget click on a close-style ad view. It builds a click event from the parent's
 * recorded coordinates, adds the jump form and hot area looked up for the clicked view, reports
 * the event, and notifies the widget listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.ad.view.AdCloseView;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.util.ClickReporter;

public class AdClickView extends AdCloseView implements S2View {

    private String stringA = StringDecryptor.decryptString(new byte[]{}, 37);

    private String stringD = StringDecryptor.decryptString(new byte[]{}, 216);

    private String stringE = StringDecoder.decodeString(new byte[]{123}, 78);

    public AdClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Kept as a blank fallback. If create or a lookup throws, the exception is dropped and
        // this event reaches the listener. If only reporting fails, the built event does.
        AdClickEvent adClickEvent = new AdClickEvent();

        try {
            adClickEvent = AdClickEvent.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, true, AdConstants.ClickSourceKind.WIDGET_CLICK)
                    .setJump(NativeManager.getInstance().handlerJump(v))   // 判断是否是跳转形态
                    .setArea(NativeManager.getInstance().getArea(v));      // 获取点击热区

            ClickReporter.report(v, adClickEvent);
        } catch (Exception e) {
        }

        // The listener is optional. Without one, the click is reported and then ignored.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }
}
