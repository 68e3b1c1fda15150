package com.vivo.ad.ui.widget;

import android.content.Context;
import android.widget.RatingBar;

/**
 * The small five-star rating of an app, for display only.
 */
public class RatingBarView extends RatingBar {
    public RatingBarView(Context context) {
        super(context, null, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.1f);
        setIsIndicator(true);
    }
}
