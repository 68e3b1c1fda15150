package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class AppCardContainer extends VideoCardAdView
{
    public AppCardContainer(Context context)
    {
        super(context);
    }

    private void createCard()
    {
        appCardView = new AppCardView(context);
        appCardView.setScene(useSecondaryScene ? 3 : 1);
        appCardView.setId(BaseVideoAdView.DIALOG_ID);
        appCardView.setDialogListener(dialogListener);
        appCardView.setBtnClick(btnClickListener);
        appCardView.setBgClick(bgClickListener);
    }

    @Override
    public void resumeCard()
    {
        if (layoutMode == 1)
        {
            if (appCardView != null)
            {
                appCardView.showDefaultTip();
            }
        }
    }

    @Override
    public void hideCard()
    {
        super.hideCard();
        if (appCardView != null)
        {
            appCardView.setVisibility(GONE);
        }
    }

    @Override
    public void reportCardShow()
    {

        if (!isH5Mode)
        {
            appCardView.bindTip(adModel);
        }
    }

    /**
     * 激励视频场景 横版
     */
    @Override
    public void layoutRightPanel()
    {
        int cardWidth = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        createCard();
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(cardWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appCardView, rl);
        appCardView.bind(adModel, adSource);

        //调整其它View
        RelativeLayout.LayoutParams bannerRl = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        bannerRl.addRule(RelativeLayout.LEFT_OF, appCardView.getId());
        contentLayout.setLayoutParams(bannerRl);
        topBarView.setStyle(StringDecryptor.decryptString(
                new byte[]{}, 202),
                StringDecoder.decode(new byte[]{}, 44),
                StringDecryptor.decryptString(
                        new byte[]{}, 118));
        topBarView.updateMargin(getContext(), DensityUtils.dp2px(getContext(), 20.0f));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void layoutBottomPanel()
    {
        int cardHeight = (int) (ScreenUtils.getScreenHeight() * 0.7f);
        createCard();
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cardHeight);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appCardView, rl);
        appCardView.bind(adModel, adSource);

        //调整其它View
        RelativeLayout.LayoutParams bannerRl = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        bannerRl.addRule(RelativeLayout.ABOVE, appCardView.getId());
        contentLayout.setLayoutParams(bannerRl);
        // 关闭按钮往上移动
        topBarView.updateMargin(getContext(), cardHeight - DensityUtils.dp2px(getContext(), 6.67f));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    public final AdWidgetClickListener btnClickListener = new AdWidgetClickListener()
    {
        @Override
        public void onAdClick(View v, AdClickEvent event)
        {
            if (clickHandler != null && adModel != null && event != null)
            {
                event.setOffsetY(0.0d).setOffsetX(0.0d);
                int finalAction;
                if (isH5Mode)
                {
                    finalAction = 3;
                }
                else
                {
                    finalAction = 0;
                }
                clickHandler.onButtonClick(event, finalAction);
            }
        }
    };

    public final AdWidgetClickListener bgClickListener = new AdWidgetClickListener()
    {
        @Override
        public void onAdClick(View v, AdClickEvent event)
        {
            if (clickHandler != null && bgClickEnabled && adModel != null && event != null)
            {
                clickHandler.onAreaClick(event, 4);
            }
        }
    };

    @Override
    public void initView()
    {
        super.initView();
        setBackgroundColor(Color.WHITE);
    }

    private void addActionViewDelayed()
    {
        postDelayed(new SafeRunnable()
        {
            @Override
            public void safelyRun()
            {
                clearActionView();
                actionView = getActionView();
                if (actionView != null)
                {
                    actionView.setId(ViewIdUtil.generateViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams)
                    {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
            }
        }, 100);

    }
}
