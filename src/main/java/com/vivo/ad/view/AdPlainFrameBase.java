/*
 * A relative layout that remembers the screen and local coordinates of the last finger lift and,
 * on click, hands them to its widget listener as a click event with the default source kind.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;

/**
 * A frame whose clicks, with their coordinates, go to its widget listener.
 */
public class AdPlainFrameBase extends RelativeLayout implements View.OnClickListener, AdWidgetClickable {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected AdWidgetClickListener widgetClickListener;

    public AdPlainFrameBase(Context context) {
        this(context, null);
    }

    public AdPlainFrameBase(Context context, AttributeSet attrs) {
        // The two-argument super constructor is used, so no default style attribute is passed;
        // registering itself as click listener makes the frame clickable.
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recording at ACTION_UP, ahead of super, means the click this lift causes carries this
        // touch's point.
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
        // Without a listener the click is dropped; the event carries the last recorded lift,
        // truncated to int, or zeros if no lift was seen yet.
        if (widgetClickListener != null) {
            widgetClickListener.onAdClick(v, AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false,
                    AdConstants.ClickSourceKind.DEFAULT));
        }
    }
}
