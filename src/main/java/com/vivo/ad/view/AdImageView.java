package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;

/**
 * An ad image that reports where it was clicked to its widget listener.
 */
public class AdImageView extends AdClickFrame {

    public AdImageView(Context context) {
        super(context, 0);
    }

    @Override
    public void onClick(View v) {
        if (widgetClickListener != null) {
            widgetClickListener.onAdClick(v, AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false,
                    AdConstants.ClickSourceKind.DEFAULT));
        }
    }
}
