package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the reward-video end views; holds the ids their parts are laid out by.
 */
public class BaseVideoAdView extends RelativeLayout {
    /** id of the side or bottom card (dialog) the content is laid out against */
    public static final int DIALOG_ID = View.generateViewId();

    public BaseVideoAdView(Context context) {
        super(context);
    }
}
