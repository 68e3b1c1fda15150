package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.view.Gravity;

/**
 * The app card laid out as a side or bottom panel of the reward video end view.
 */
public class RewardDialogView extends SuperBannerCardView {

    public RewardDialogView(Context context) {
        super(context);
    }

    /** card on the right of the video (landscape) */
    public void showRightStyle() {
        setGravity(Gravity.CENTER);
    }

    /** card under the video (portrait) */
    public void showBottomStyle() {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    /** lower card under the video (portrait) */
    public void showSmallBottomStyle() {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }
}
