/*
 * A clickable text view that turns each click into an AdClickEvent. The event is built from touch
 * coordinates kept by AdClickTextBase, given jump and area values that the NativeManager singleton
 * looks up for the clicked view, reported through ClickReporter, and then forwarded to
 * widgetClickListener. A failure while building or reporting is swallowed, so the listener still
 * gets called.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickTextBase;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 用以监听广告点击的按钮。
 */
public class ClickTrackingButton extends AdClickTextBase implements S8View {

    private String labelText;
    private String nameText;
    private String tagText;

    public ClickTrackingButton(Context context, int style) {
        super(context, style);
        labelText = StringDecoder.decode(new byte[]{-104}, 169);
        nameText = StringDecryptor.decryptString(new byte[]{}, 253);
        tagText = StringDecryptor.decryptString(new byte[]{}, 123);
    }

    /**
     * Unlike the int style constructor, this one forwards an array of stroke widths to the base
     * class. The strings are assigned inside each constructor instead of at the field declaration.
     */
    public ClickTrackingButton(Context context, float[] strokeWidthDp) {
        super(context, strokeWidthDp);
        labelText = StringDecryptor.decryptString(new byte[]{}, 223);
        nameText = StringDecryptor.decryptString(new byte[]{}, 215);
        tagText = StringDecryptor.decryptString(new byte[]{}, 9);
    }

    @Override
    public void onClick(View v) {
        // Starts as a default event so the listener still receives a non-null event if create, a
        // NativeManager lookup or report throws an Exception. Errors are not caught by this block.
        AdClickEvent event = new AdClickEvent();
        try {
            //获取原生点击信息
            event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false, AdConstants.ClickSourceKind.DEFAULT).
                    withJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            ClickReporter.report(v, event);
        } catch (Exception ignore) {
        }

        // Runs after the try block, so the listener fires whether or not reporting succeeded. With
        // no listener set, the click is still reported.
        if(null != widgetClickListener){
            widgetClickListener.onAdClick(v, event);
        }
    }
}
