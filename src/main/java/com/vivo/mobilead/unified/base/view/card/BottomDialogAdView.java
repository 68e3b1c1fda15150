/*
 * Lays out a video card with a RewardDialogView docked to the right of the video content or below
 * it, binds the ad to that dialog, and forwards the dialog's button and background clicks to the
 * inherited click handler. Each of the three layout methods first creates a new dialog through
 * setupDialog and adds it to this view. It then anchors contentLayout to the dialog's id and
 * adjusts the top bar. After 100 ms, a posted task rebuilds the action view inside contentLayout.
 * hideCard and reportCardShow use the dialog that setupDialog creates, so one of the layout
 * methods has to run before them.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.codec.StringDecryptor;

public class BottomDialogAdView extends VideoCardAdView {

    /**
     * Stays null until a layout method calls setupDialog, which replaces it with a new dialog on
     * every call.
     */
    private RewardDialogView dialogView;

    public BottomDialogAdView(Context context) {
        super(context);
    }

    @Override
    public void resumeCard() {
        // The dialog is resumed only when layoutMode is 1; in any other mode this method does
        // nothing.
        if (layoutMode == 1) {
            if (dialogView != null) {
                dialogView.resume();
            }
        }
    }

    @Override
    public void hideCard() {
        super.hideCard();
        dialogView.setVisibility(GONE);
    }

    @Override
    public void reportCardShow() {
        // In H5 mode no show report is sent through the dialog.
        if (!isH5Mode) {
            dialogView.reportShow(adModel);
        }
    }

    @Override
    public void layoutRightPanel() {
        // For the right-hand layout the dialog is 334 dp wide and as tall as this view, which is
        // 1002 px at a density of 3.
        setupDialog();
        LayoutParams layoutParams = new LayoutParams(
                DensityUtils.dip2px(context, 334f),
                LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(dialogView, layoutParams);
        dialogView.showRightStyle();
        // Bind data
        // 绑定数据
        dialogView.bindData(adModel, adSource);

        // contentLayout is placed to the left of the dialog by the dialog's id, which works
        // because setupDialog gave the dialog DIALOG_ID; the cast holds only if contentLayout
        // already has RelativeLayout params.
        LayoutParams rewardVideoCloseLayoutParam = (LayoutParams) contentLayout.getLayoutParams();
        rewardVideoCloseLayoutParam.addRule(RelativeLayout.LEFT_OF, dialogView.getId());
        contentLayout.setLayoutParams(rewardVideoCloseLayoutParam);
        topBarView.setCloseTextColor(StringDecryptor.decryptString(new byte[]{}, 135));
        // Only this layout uses a 20 dp top bar margin and clears the close background; the two
        // bottom layouts use larger margins and leave the background as it is.
        topBarView.updateMargin(getContext(), DensityUtils.dp2px(getContext(), 20f));
        topBarView.setMuteUi(muteState);
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);
        // The action view is rebuilt 100 ms later, after the dialog and the contentLayout rule are
        // in place.
        addActionViewDelayed();
    }

    @Override
    public void layoutBottomPanel() {
        // For the bottom layout the dialog spans the full width, is 334 dp tall and is pinned to
        // the bottom edge.
        setupDialog();
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 334f));
        layoutParams.addRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM);

        addView(dialogView, layoutParams);
        dialogView.showBottomStyle();
        // Bind data
        // 绑定数据
        dialogView.bindData(adModel, adSource);

        LayoutParams rewardVideoCloseLayoutParam = (LayoutParams) contentLayout.getLayoutParams();
        // contentLayout sits above the dialog, so the video area loses the dialog's height.
        rewardVideoCloseLayoutParam.addRule(RelativeLayout.ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(rewardVideoCloseLayoutParam);
        topBarView.updateMargin(getContext(), DensityUtils.dp2px(getContext(), 350.3f));
        topBarView.setMuteUi(muteState);
        topBarView.bringToFront();
        addActionViewDelayed();
    }

    @Override
    public void layoutSmallBottomPanel() {
        // Same steps as layoutBottomPanel, but with a 288 dp dialog in its small bottom style and
        // a 449.3 dp top bar margin.
        setupDialog();

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 288f));
        layoutParams.addRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM);

        addView(dialogView, layoutParams);
        dialogView.showSmallBottomStyle();
        // Bind data
        // 绑定数据
        dialogView.bindData(adModel, adSource);

        LayoutParams rewardVideoCloseLayoutParam = (LayoutParams) contentLayout.getLayoutParams();
        rewardVideoCloseLayoutParam.addRule(RelativeLayout.ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(rewardVideoCloseLayoutParam);
        topBarView.updateMargin(getContext(), DensityUtils.dp2px(getContext(), 449.3f));
        topBarView.setMuteUi(muteState);
        topBarView.bringToFront();
        addActionViewDelayed();
    }

    private void setupDialog() {
        // The dialog uses scene 3 when useSecondaryScene is set and scene 1 otherwise.
        dialogView = new RewardDialogView(context);
        dialogView.setScene(useSecondaryScene ? 3 : 1);
        // This fixed id is the anchor that the layout methods use for their LEFT_OF and ABOVE
        // rules.
        dialogView.setId(BaseVideoAdView.DIALOG_ID);
        // The two click callbacks below are final fields that are assigned while this class is
        // constructed, so they are non-null by the time construction finishes.
        dialogView.setDialogListener(dialogListener);
        dialogView.setBtnClick(btnClickCallback);
        dialogView.setBgClick(bgClickCallback);
    }

    /**
     * Button clicks are ignored unless clickHandler, adModel and the event are all present.
     * Otherwise the event's coordinates are reset to 0 and it is forwarded with extra type 3 in H5
     * mode, or 0 in any other mode.
     */
    public final AdWidgetClickListener btnClickCallback = new AdWidgetClickListener() {
        @Override
        public void onAdClick(View view, AdClickEvent adClickEvent) {
            // Call internal listener to handle other click events
            // 调用内部监听器处理其他点击事件
            if (clickHandler != null && adModel != null && adClickEvent != null) {
                int extraType = 0;
                if (isH5Mode) {
                    extraType = 3;
                }
                adClickEvent.setClickX(0.0).setClickY(0.0);
                clickHandler.onButtonClick(adClickEvent, extraType);
            }
        }
    };

    /**
     * Background clicks are forwarded as area clicks of type 4, and only while bgClickEnabled is
     * true; any other tap is dropped.
     */
    public final AdWidgetClickListener bgClickCallback = new AdWidgetClickListener() {
        @Override
        public void onAdClick(View view, AdClickEvent adClickEvent) {
            // Call internal listener to handle other click events
            // 调用内部监听器处理其他点击事件
            if (clickHandler != null && bgClickEnabled && adModel != null && adClickEvent != null) {
                clickHandler.onAreaClick(adClickEvent, 4);
            }
        }
    };

    @Override
    public void setAdData(AdModel adModel, BackUrlInfo backUrlInfo, String resource, int expoIdx, int manualClickType, boolean recordVideoLastPosition) {
        super.setAdData(adModel, backUrlInfo, resource, expoIdx, manualClickType, recordVideoLastPosition);
    }

    private void addActionViewDelayed() {
        // Runs on this view's message queue 100 ms after the layout call; clearActionView runs
        // before a new action view is fetched.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                clearActionView();
                actionView = getActionView();
                if (actionView != null) {
                    // Each rebuild gives the action view a freshly generated id.
                    actionView.setId(ViewIdUtil.generateViewId());
                    // The bottom rule is added only when the params are the RelativeLayout kind;
                    // with any other params the view is added as it is.
                    if (actionView.getLayoutParams() instanceof LayoutParams) {
                        ((LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
            }
        }, 100);
    }


    @Override
    public void initView() {
        super.initView();
        // Sets a black background behind the video and the dialog.
        setBackgroundColor(0xFF000000);
    }

    @Override
    public void onSeek(long seeked) {
        super.onSeek(seeked);
    }
}
