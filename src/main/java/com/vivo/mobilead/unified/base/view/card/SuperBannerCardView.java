package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.view.Gravity;

import com.vivo.ad.model.AdModel;

/**
 * The app card laid out as a large banner beside or under the reward video.
 */
public class SuperBannerCardView extends AppCardView {
    private AdModel shownModel;

    public SuperBannerCardView(Context context) {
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
}
