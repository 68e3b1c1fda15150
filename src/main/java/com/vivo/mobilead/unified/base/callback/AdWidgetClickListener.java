/*
 * Receives a click on an ad widget together with its click event.
 */
package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickEvent;

public interface AdWidgetClickListener {
    void onAdClick(View view, AdClickEvent event);
}
