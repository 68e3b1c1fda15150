package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.view.Gravity;

import com.vivo.ad.model.AdModel;

/**
 * The app card laid out as a side or bottom panel of the reward video end view.
 */
public class RewardDialogView extends AppCardView {
    private AdModel shownModel;

    public RewardDialogView(Context context) {
        super(context);
    }

    public void bindData(AdModel adModel, String sourceId) {
        bind(adModel, sourceId);
    }

    /** marks the ad exposed the first time the card is shown */
    public void reportShow(AdModel adModel) {
        if (adModel != null && shownModel != adModel) {
            shownModel = adModel;
            adModel.setExposed(true);
        }
    }

    /** back on screen: the tip shows again */
    public void resume() {
        showDefaultTip();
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
