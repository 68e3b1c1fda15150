package com.vivo.mobilead.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;

/**
 * Base of the ad players: a layout that builds its content in initView() and keeps a cover view on top of it
 * until playback starts.
 */
public abstract class BasePlayer extends RelativeLayout {

    protected View coverView;

    public BasePlayer(Context context) {
        super(context);
        coverView = new View(context);
        coverView.setBackgroundColor(Color.BLACK);
        initView();
    }

    /** puts the cover view on top of what initView() added */
    protected void afterInitView() {
        if (coverView.getParent() == null) {
            addView(coverView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public abstract void initView();

    public abstract void setData(AdModel adModel);

    public abstract void setNeedLooper(boolean isNeed);

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getLastCurrentPosition();

    public abstract void pausePlayback();

    public abstract void resumePlayback();

    public abstract void stop();

    public abstract void setOnTouchListenerIntercept(boolean intercept);

    public abstract void setMediaCallback(PlayerCallback callback);
}
