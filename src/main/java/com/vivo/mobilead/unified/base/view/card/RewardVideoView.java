package com.vivo.mobilead.unified.base.view.card;

import android.app.Activity;
import android.content.Context;

/**
 * The reward video page's view: a back press leaves the page.
 */
public class RewardVideoView extends BaseVideoAdView {
    public RewardVideoView(Context context) {
        super(context);
    }

    public void handleBack() {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
