/*
 * Lays out a video card with a SuperBannerCardView docked to the right of the video or below it,
 * binds the ad to the banner, and forwards the banner's button and background clicks to the
 * inherited click handler. Both layout methods size the banner at 70% of the longer screen side
 * and create it with setupDialog in the inherited bannerView field. They then anchor contentLayout
 * to the banner's id, adjust the top bar, and rebuild the action view 100 ms later. reportCardShow
 * uses the banner, so a layout method has to run before it.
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

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class SuperBigBannerView extends VideoCardAdView {

    public SuperBigBannerView(Context context) {
        super(context);
    }

    @Override
    public void resumeCard() {
        // The banner is resumed only when layoutMode is 1 and a banner exists.
        if (layoutMode == 1) {
            if (bannerView != null) {
                bannerView.resume();
            }
        }
    }

    @Override
    public void hideCard() {
        super.hideCard();
        // Before any layout has created the banner, this method only runs the inherited hideCard.
        if (bannerView != null) {
            bannerView.setVisibility(GONE);
        }
    }

    @Override
    public void reportCardShow() {
        if (!isH5Mode) {
            bannerView.reportShow(adModel);
        }
    }

    @Override
    public void layoutBannerRight() {
        // Although it is named maxHeight, the value is used here as the banner width. On a 2400 x
        // 1080 landscape screen the banner is 1680 px wide, which leaves 720 px for contentLayout.
        int maxHeight = getSuperBiggerBannerMaxProportion();
        setupDialog();
        LayoutParams layoutParams = new LayoutParams(
                maxHeight,
                LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(bannerView, layoutParams);
        bannerView.bindData(adModel, adSource);

        LayoutParams rewardVideoCloseLayoutParam = (LayoutParams) contentLayout.getLayoutParams();
        // contentLayout is placed to the left of the banner by the DIALOG_ID that setupDialog
        // assigned.
        rewardVideoCloseLayoutParam.addRule(RelativeLayout.LEFT_OF, bannerView.getId());
        contentLayout.setLayoutParams(rewardVideoCloseLayoutParam);
        // Only the right layout sets a top bar style, using three strings from StringDecoder and
        // StringDecryptor.
        topBarView.setStyle(
                StringDecoder.decodeString(new byte[]{}, 148),
                StringDecryptor.decryptString(new byte[]{}, 116),
                StringDecryptor.decryptString(new byte[]{}, 3));
        // This layout uses a fixed 20 dp top bar margin, while the bottom layout derives its
        // margin from the banner size.
        topBarView.updateMargin(getContext(), DensityUtils.dp2px(getContext(), 20f));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void layoutBannerBottom() {
        // In the bottom layout the same 70% value becomes the banner height.
        int maxHeight = getSuperBiggerBannerMaxProportion();
        setupDialog();
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                maxHeight);
        layoutParams.addRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM);

        addView(bannerView, layoutParams);
        bannerView.bindData(adModel, adSource);

        LayoutParams rewardVideoCloseLayoutParam = (LayoutParams) contentLayout.getLayoutParams();
        rewardVideoCloseLayoutParam.addRule(RelativeLayout.ABOVE, bannerView.getId());
        contentLayout.setLayoutParams(rewardVideoCloseLayoutParam);
        // The top bar margin is the banner height minus 6.67 dp, so with a 2400 px long side and a
        // density of 3 it is 1680 - 20 = 1660 px.
        topBarView.updateMargin(getContext(), maxHeight - DensityUtils.dp2px(getContext(), 6.67F));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    private void setupDialog() {
        // Each call stores a new SuperBannerCardView in the inherited bannerView field. The banner
        // uses scene 3 with useSecondaryScene and scene 1 otherwise, and it gets DIALOG_ID as the
        // anchor for the layout rules.
        bannerView = new SuperBannerCardView(context);
        bannerView.setScene(useSecondaryScene ? 3 : 1);
        bannerView.setId(BaseVideoAdView.DIALOG_ID);
        bannerView.setDialogListener(dialogListener);
        bannerView.setBtnClick(btnClickCallback);
        bannerView.setBgClick(bgClickCallback);
    }

    /**
     * Button clicks are forwarded only when clickHandler, adModel and the event are all present.
     * The coordinates are zeroed and the extra type is 3 in H5 mode, or 0 in any other mode.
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
     * Background clicks reach the handler as area clicks of type 4, and only while bgClickEnabled
     * is true.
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
        // After 100 ms the old action view is cleared and a new one is fetched and given a
        // generated id. It is pinned to the bottom when its params are the RelativeLayout kind,
        // then added to contentLayout.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                clearActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(ViewIdUtil.generateViewId());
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
        // Sets a white background behind the video and the banner.
        setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * Takes 70% of the larger of screen width and height, truncated to an int, so the result does
     * not depend on which side is longer; 1080 x 2400 gives 1680.
     */
    private int getSuperBiggerBannerMaxProportion() {
        return (int) (Math.max(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext())) * 0.7F);
    }
}
