package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;

/**
 * An ad image that reports where it was clicked to its widget listener.
 */
public class AdImageView extends ImageView implements View.OnClickListener, AdWidgetClickable {
    private int clickRawX;
    private int clickRawY;
    private int clickX;
    private int clickY;
    private AdWidgetClickListener widgetClickListener;

    public AdImageView(Context context) {
        super(context);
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
        if (widgetClickListener != null) {
            widgetClickListener.onAdClick(v, AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false,
                    AdConstants.ClickSourceKind.DEFAULT));
        }
    }
}
