/*
 * Adds a pre-draw listener; the first pre-draw in which the view is shown sets the model's exposed
 * flag and removes the listener, so each binding marks exposure at most once.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.AdModel;

/**
 * Marks an ad exposed the first time the tracked view is drawn on screen.
 */
public class TrackUtils {
    public static void bindExposure(Context context, final int scene, final AdModel adModel, final View view) {
        if (view == null || adModel == null) {
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.isShown()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    adModel.setExposed(true);
                }
                // Returning true lets every frame draw, whether or not exposure was marked.
                return true;
            }
        });
    }
}
