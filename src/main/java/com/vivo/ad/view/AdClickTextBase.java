package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;

/**
 * A text button that reports where it was clicked to its widget listener.
 */
public class AdClickTextBase extends TextView implements View.OnClickListener, AdWidgetClickable {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected AdWidgetClickListener widgetClickListener;

    /** a widget with the given corner radius in pixels */
    public AdClickTextBase(Context context, int cornerRadius) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(cornerRadius);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    /** a widget with the given corner radii in dp (top-left, top-right, bottom-right, bottom-left) */
    public AdClickTextBase(Context context, float[] radiiDp) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        if (radiiDp != null) {
            float density = context.getResources().getDisplayMetrics().density;
            float[] radii = new float[8];
            for (int i = 0; i < radii.length && i / 2 < radiiDp.length; i++) {
                radii[i] = radiiDp[i / 2] * density;
            }
            background.setCornerRadii(radii);
        }
        setBackground(background);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
