/*
 * A text view that records where each finger lift lands, on screen and within the view, keeps a
 * widget listener beside those points, and can show an extra info's name as its text.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;

/**
 * A text widget that reports where it was clicked to its widget listener.
 */
public class AdCloseView extends TextView implements View.OnClickListener, AdWidgetClickable {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected AdWidgetClickListener widgetClickListener;

    public AdCloseView(Context context) {
        this(context, null);
    }

    public AdCloseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the view clickable as well, so touches reach the recording in onTouchEvent.
        setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are stored on ACTION_UP before super runs, so a click raised by this touch
        // reads its own point, truncated to whole pixels.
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

    /**
     * Empty in this class, so a click by itself reports nothing to the widget listener.
     */
    @Override
    public void onClick(View v) {
    }

    /** shows the name of the extra info the widget stands for */
    public void setDataToView(AdExtraInfo extraInfo) {
        // A null info leaves the current text as it is.
        if (extraInfo != null) {
            setText(extraInfo.getName());
        }
    }
}
