package com.vivo.ad.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

/**
 * A text button that reports where it was clicked to its widget listener.
 */
public class AdClickTextBase extends AdCloseView {

    /** a widget with the given corner radius in pixels */
    public AdClickTextBase(Context context, int cornerRadius) {
        super(context, null, android.R.attr.textViewStyle);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(cornerRadius);
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    /** a widget with the given corner radii in dp (top-left, top-right, bottom-right, bottom-left) */
    public AdClickTextBase(Context context, float[] radiiDp) {
        super(context, null, android.R.attr.textViewStyle);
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
    }
}
