/*
 * A close-style ad view that, on a widget click, builds a click event from the coordinates its
 * parent class holds, reports it, and then forwards it to the registered widget listener. The
 * three constructors chain from one to two to three arguments, so every way of building it reaches
 * the same parent setup.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.crypto.codec.StringDecryptor;
import com.vivo.ad.view.AdCloseView;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.ClickReporter;

public class AdAttrClickView extends AdCloseView implements S9View {

    private String stringB3 = StringDecryptor.decryptString(new byte[]{}, 124);

    private String stringD = StringDecryptor.decryptString(new byte[]{}, 66);

    private String stringE = StringDecryptor.decryptString(new byte[]{}, 217);

    public AdAttrClickView(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        // Starts as a blank event, so the listener still gets an event if create or a lookup
        // throws below.
        AdClickEvent adClickEvent = new AdClickEvent();
        try {
            // Passes true as the fifth argument, and takes the jump form and hot area from the
            // shared NativeManager for the clicked view v.
            adClickEvent = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, true, AdConstants.ClickSourceKind.WIDGET_CLICK)
                    .setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
            ClickReporter.report(v, adClickEvent);
        } catch (Exception e) {

        }
        // Any Exception above is dropped, so the listener is still notified when reporting failed.
        // With no listener, the click is only reported.
        if (widgetClickListener != null) {
            widgetClickListener.onAdClick(v, adClickEvent);
        }
    }


    public AdAttrClickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, handing attrs and defStyleAttr to the parent unchanged.
     */
    public AdAttrClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
