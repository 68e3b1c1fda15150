package com.vivo.mobilead.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * Makes a part of an ad view clickable: its clicks, with where they fell, go to the widget listener.
 */
public class ClickBinder {
    /** the touch and click handling bound to one view */
    public static class Binding implements View.OnTouchListener, View.OnClickListener {
        private final AdModel adModel;
        private final AdWidgetClickListener listener;
        private int rawX;
        private int rawY;
        private int x;
        private int y;

        Binding(AdModel adModel, AdWidgetClickListener listener) {
            this.adModel = adModel;
            this.listener = listener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                x = (int) event.getX();
                y = (int) event.getY();
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            if (listener != null && adModel != null) {
                listener.onAdClick(v, AdClickEvent.create(rawX, rawY, x, y, false,
                        AdConstants.ClickSourceKind.WIDGET_CLICK).setView(v));
            }
        }
    }

    /** binds the view's clicks for the ad, replacing the binding it had */
    @SuppressLint("ClickableViewAccessibility")
    public static Binding bind(Context context, View view, AdModel adModel, Binding previous,
                               AdWidgetClickListener listener) {
        if (view == null) {
            return previous;
        }
        Binding binding = new Binding(adModel, listener);
        view.setOnTouchListener(binding);
        view.setOnClickListener(binding);
        return binding;
    }
}
