/*
 * A bare view that records where each finger lift lands, in screen and in view coordinates, and
 * stores one widget listener; its own click handler is empty.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;

/**
 * A plain view that reports where it was clicked to its widget listener.
 */
public class ClickableAdView extends View implements View.OnClickListener, AdWidgetClickable {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected AdWidgetClickListener widgetClickListener;

    public ClickableAdView(Context context) {
        this(context, null);
    }

    public ClickableAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering itself as click listener makes the view clickable, so it gets the ACTION_UP
        // that onTouchEvent records.
        setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Storing before super lets the click raised by this lift read its point; earlier values
        // are overwritten, never cleared.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickRawX = (int) event.getRawX();
            clickRawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
