/*
 * Records the screen and layout coordinates of each finger lift and keeps one widget listener
 * beside them, so click handling can read where the layout was tapped.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;

/**
 * A linear layout that reports where it was clicked to its widget listener.
 */
public class AdClickLayout extends LinearLayout implements View.OnClickListener, AdWidgetClickable {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected AdWidgetClickListener widgetClickListener;

    public AdClickLayout(Context context) {
        this(context, null);
    }

    public AdClickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering itself as click listener also makes the layout clickable, so it receives the
        // touch stream whose ACTION_UP is recorded below.
        setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is recorded, and before super handles it, so the click it triggers sees
        // this touch's point; raw values are screen-based, the others relative to the layout, both
        // truncated to int.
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
     * Does nothing in this class; the protected coordinates and listener are left for an override
     * to use.
     */
    @Override
    public void onClick(View v) {
    }
}
