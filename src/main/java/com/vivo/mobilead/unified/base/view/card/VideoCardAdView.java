/*
 * Builds the end view of a reward video. initView runs from the constructor and adds a full-size
 * content layout first, then a top bar pinned to the top, so the bar is drawn over the content.
 * Callers pass in the ad, back-link data, click handler, dialog listener and flags through setters
 * that only store them. The panel, banner, resume and show hooks do nothing here and are left to
 * subclasses. getActionView builds a new action button whose clicks reach the CardClickHandler as
 * button clicks. hideCard resets layoutMode and detaches the button held in actionView.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.dialog.AdDialogListener;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.ClickTrackingOverlay;

/**
 * End view of a reward video: the video content area, its top bar (close and mute) and a card
 * (side or bottom panel) laid out next to it by the subclasses.
 */
public class VideoCardAdView extends BaseVideoAdView {
    public final Context context;
    protected AdModel adModel;
    protected BackUrlInfo backUrlInfo;
    protected String adSource;
    /** 1 once the card is laid out */
    protected int layoutMode;
    protected boolean isH5Mode;
    protected boolean useSecondaryScene;
    protected boolean muteState;
    protected boolean bgClickEnabled = true;
    protected int expoIdx;
    protected int manualClickType;
    protected boolean recordVideoLastPosition;
    protected long seekPosition;
    protected AdDialogListener dialogListener;
    protected RelativeLayout contentLayout;
    protected TopBarView topBarView;
    /**
     * Only clearActionView reads or clears this field here; getActionView returns its button
     * without storing it in this field.
     */
    protected View actionView;
    protected AppCardView appCardView;
    protected SuperBannerCardView bannerView;
    protected CardClickHandler clickHandler;

    /** receives the clicks of the card */
    public interface CardClickHandler {
        void onButtonClick(AdClickEvent event, int extraType);

        void onAreaClick(AdClickEvent event, int extraType);
    }

    public VideoCardAdView(Context context) {
        super(context);
        this.context = context;
        // initView reads this.context, so it must run after the assignment above. The child views
        // exist from this point on, which setMuteState relies on.
        initView();
    }

    public void initView() {
        contentLayout = new RelativeLayout(context);
        // The content is added first and fills the parent, so it sits under every view added
        // later. LayoutParams here resolves to the RelativeLayout kind this class inherits.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topBarView = new TopBarView(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(topBarView, barParams);
    }

    /**
     * Only stores the values and rebuilds nothing, so a button made earlier keeps the old ad's
     * text. getActionView returns null until adModel is set.
     */
    public void setAdData(AdModel adModel, BackUrlInfo backUrlInfo, String resource, int expoIdx, int manualClickType,
                          boolean recordVideoLastPosition) {
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.adSource = resource;
        this.expoIdx = expoIdx;
        this.manualClickType = manualClickType;
        this.recordVideoLastPosition = recordVideoLastPosition;
    }

    public void setClickHandler(CardClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setDialogListener(AdDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setH5Mode(boolean h5Mode) {
        this.isH5Mode = h5Mode;
    }

    public void setUseSecondaryScene(boolean useSecondaryScene) {
        this.useSecondaryScene = useSecondaryScene;
    }

    public void setBgClickEnabled(boolean enabled) {
        this.bgClickEnabled = enabled;
    }

    /**
     * Keeps the field and the top bar's mute-text selection in step; the selected state stands for
     * muted.
     */
    public void setMuteState(boolean mute) {
        this.muteState = mute;
        topBarView.setMuteUi(mute);
    }

    /**
     * Card layout hook; it is empty in this class, so only a subclass gives it an effect.
     */
    public void layoutRightPanel() {
    }

    public void layoutBottomPanel() {
    }

    public void layoutSmallBottomPanel() {
    }

    public void layoutBannerRight() {
    }

    public void layoutBannerBottom() {
    }

    public void resumeCard() {
    }

    public void hideCard() {
        layoutMode = 0;
        clearActionView();
    }

    public void reportCardShow() {
    }

    public void onSeek(long seeked) {
        this.seekPosition = seeked;
    }

    /** removes the action button laid out before */
    public void clearActionView() {
        // Removes the button from the ViewGroup that holds it; a button with no parent is just
        // dropped. A second call finds null and does nothing.
        if (actionView != null && actionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
        actionView = null;
    }

    /** the ad's action button over the content; its clicks are button clicks of the card */
    public View getActionView() {
        if (adModel == null) {
            return null;
        }
        ClickTrackingOverlay button = new ClickTrackingOverlay(context);
        button.setText(adModel);
        button.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onAdClick(View view, AdClickEvent event) {
                if (clickHandler != null) {
                    // clickHandler is read when the click happens, so a handler set after the
                    // button was built still receives it. With no handler set, the click is
                    // dropped.
                    clickHandler.onButtonClick(event, isH5Mode ? 3 : 0);
                }
            }
        });
        // Both sizes are converted from dp to pixels with the screen density. At density 3.0 the
        // 16 dp margin becomes 48 px on every side and the 44 dp height becomes 132 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
        params.setMargins(margin, margin, margin, margin);
        button.setLayoutParams(params);
        return button;
    }

    /** close text and mute switch over the video */
    public static class TopBarView extends LinearLayout {
        private final TextView closeText;
        private final TextView muteText;

        public TopBarView(Context context) {
            super(context);
            // Children line up from the end side, and the mute text is added before the close
            // text, so the close text is the one at the end edge.
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            muteText = new TextView(context);
            closeText = new TextView(context);
            closeText.setTextColor(Color.WHITE);
            addView(muteText);
            addView(closeText);
        }

        public void setCloseTextColor(String color) {
            try {
                // Color.parseColor throws IllegalArgumentException for an unknown colour string;
                // catching it keeps the previous colour.
                closeText.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignore) {
            }
        }

        /** colours of the close text, its background and the mute text */
        public void setStyle(String textColor, String backgroundColor, String muteColor) {
            // Each colour is parsed in its own try block, so one bad value still leaves the others
            // applied.
            setCloseTextColor(textColor);
            try {
                closeText.setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (IllegalArgumentException ignore) {
            }
            try {
                muteText.setTextColor(Color.parseColor(muteColor));
            } catch (IllegalArgumentException ignore) {
            }
        }

        /** distance of the bar from the top */
        public void updateMargin(Context context, int margin) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Before the bar has a parent its layout params may be null, and then nothing changes.
            // setLayoutParams is called again so that the new top margin gets laid out.
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams) params).topMargin = margin;
                setLayoutParams(params);
            }
        }

        public void setMuteUi(boolean mute) {
            muteText.setSelected(mute);
        }

        public void setRewardCloseBg(Drawable background) {
            closeText.setBackground(background);
        }
    }
}
