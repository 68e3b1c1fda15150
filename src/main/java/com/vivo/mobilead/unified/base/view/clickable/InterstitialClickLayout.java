/*
 * An interstitial click view that registers itself as its own click listener. It records the
 * coordinates of each ACTION_UP in onTouchEvent and uses them in onClick to build, report and
 * forward a widget click event. It keeps its own widget listener field, set through
 * setOnADWidgetClickListener. Touch handling must run before the click for the coordinates to be
 * current; until the first ACTION_UP, all four are 0.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.n.AdInterstitialClickView;
import com.vivo.mobilead.util.ClickReporter;

public class InterstitialClickLayout extends AdInterstitialClickView implements View.OnClickListener, S1View {

    private String stringA = StringDecryptor.decryptString(new byte[]{}, 181);

    private String stringB3 = StringDecoder.decodeString(new byte[]{14}, 60);

    private String stringD = StringDecoder.decodeString(new byte[]{-42}, 226);

    /**
     * Written only by setOnADWidgetClickListener and read only in onClick. When it is null, clicks
     * are reported but not forwarded.
     */
    private AdWidgetClickListener widgetClickListener;

    /**
     * View-local and screen coordinates of the last ACTION_UP, truncated to int; for example, a
     * raw x of 120.7 is stored as 120.
     */
    private int upX = 0;

    private int upY = 0;

    private int rawUpX = 0;

    private int rawUpY = 0;


    public InterstitialClickLayout(Context context) {
        super(context);
        // Makes this view its own click listener, so its clicks arrive in onClick below.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AdClickEvent adClickEvent = new AdClickEvent();

        try {
            // Uses the recorded up coordinates instead of inherited click fields, and sets the hot
            // area before the jump form.
            adClickEvent = AdClickEvent.create(this.rawUpX, this.rawUpY, this.upX, this.upY, false, AdConstants.ClickSourceKind.WIDGET_CLICK)
                    .setArea(NativeManager.getInstance().getArea(v))
                    .setJump(NativeManager.getInstance().handlerJump(v));

            ClickReporter.report(v, adClickEvent);
        } catch (Exception e) {
        }

        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdClick(v, adClickEvent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the up position is kept; down and move events pass through without touching the
        // fields.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.rawUpX = (int) event.getRawX();
            this.rawUpY = (int) event.getRawY();
            this.upX = (int) event.getX();
            this.upY = (int) event.getY();
        }
        // Returning the parent's result keeps its click detection, which leads to onClick.
        return super.onTouchEvent(event);
    }

    /**
     * 注册ADWidgetClick 回掉
     * @param widgetClickListener ADWidgetClickListener
     */
    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }
}
