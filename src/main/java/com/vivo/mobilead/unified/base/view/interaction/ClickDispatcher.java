package com.vivo.mobilead.unified.base.view.interaction;

import android.view.View;

import com.vivo.mobilead.model.AdClickEvent;

/**
 * Receives the clicks recognised on an interactive ad layer (slide, shake).
 */
public interface ClickDispatcher {
    void dispatch(View view, AdClickEvent event);
}
