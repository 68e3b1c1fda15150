package com.vivo.mobilead.unified.base.view.y;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.ClickBinder;

/**
 * Base of the feed card templates: renders an ad, keeps where the last touch went down and up,
 * and tells the interaction listener of clicks on the card, its widgets and its close button.
 */
public abstract class BaseCardAdView extends FrameLayout {
    /** the media's listener of the card */
    public interface InteractionListener {
        void onAdClick(View view, AdModel adModel, AdClickEvent event);

        void onWidgetClick(View view, AdModel adModel, AdClickEvent event);

        void onCloseClick();
    }

    protected InteractionListener interactionListener;
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected String title;
    protected ClickBinder.Binding clickBinding;
    protected String adSource;

    public BaseCardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public abstract void renderAd(AdModel adModel, int layoutType);

    public abstract int getDefaultWidth();

    public abstract int getDefaultHeight();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) ev.getRawX();
            upY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** marks the ad rendered in the view */
    protected void registerAdView(View view, AdModel adModel) {
        if (view != null && adModel != null) {
            adModel.setRendered(true);
        }
    }

    /** the description line of the ad */
    protected String getAdModelText(AdModel adModel) {
        return AdInfoUtil.getDescription(adModel);
    }
}
