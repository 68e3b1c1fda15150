/*
 * A clickable ad view that records each touch gesture in a TouchInfo and exposes it through the
 * ClickStatusCallback getters. On a widget click it reports an event and forwards it to the
 * listener. onTouchEvent stores the down point, then on up the end point with a true touch flag
 * and the current time; a cancel sets the flag and time without an end point. The getters read the
 * latest gesture, so their values change after each up or cancel.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.ad.view.ClickableAdView;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.util.ClickReporter;

public class TouchTrackClickView extends ClickableAdView implements S6View, ClickStatusCallback {

    private String stringA = StringDecryptor.decryptString(new byte[]{}, 76);

    private String stringD = StringDecoder.decodeString(new byte[]{50}, 6);

    private String stringE = StringDecryptor.decryptString(new byte[]{}, 107);

    /**
     * Owned by this view and never replaced; every tracked action updates it in place.
     */
    private final TouchInfo touchInfo = new TouchInfo();


    public TouchTrackClickView(Context context) {
        super(context);
    }

    @Override
    public long getTouchTime() {
        // Returns the time set by the last up or cancel. Before either happens, it is TouchInfo's
        // initial value.
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        // Answered by TouchInfo; onTouchEvent here feeds it only points, the touch flag and a
        // time.
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }


    @Override
    public void onClick(View v) {
        // Nothing is built or reported when no listener is registered.
        if (this.widgetClickListener != null) {
            // No try block, so an exception from create or the report escapes onClick and skips
            // the listener.
            AdClickEvent adClickEvent = AdClickEvent.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, true,
                    AdConstants.ClickSourceKind.WIDGET_CLICK).setView(v);

            ClickReporter.report(v, adClickEvent);

            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(ev.getX(), ev.getY());
                break;

            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(ev.getX(), ev.getY());
                // The time comes from System.currentTimeMillis, so it is wall-clock time and can
                // jump if the device clock changes.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;

            // A cancelled gesture still counts as touched but keeps the end point from an earlier
            // up.
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }

        // The event is passed on, so the parent's click handling still runs after tracking.
        return super.onTouchEvent(ev);
    }
}
