/*
 * Builds a centred interstitial ad card as a FrameLayout. The constructor stores the ad data, then
 * initLayout creates a root layout holding a vertical content column and, when the ad needs them,
 * privacy labels to its left. After that, subclass hooks add their views, an optional disk-cached
 * Lottie background is placed behind everything, and the ad info dialog view is attached to
 * anchorView. Closing always goes through closeClickListener to the CloseListener. Once the view
 * is attached, the first frame with a measurable anchorView reports its screen rectangle to the
 * AnchorRectListener. setInterstitialStyle must run after construction, because it toggles the
 * close container and skip button that are created here.
 */
package com.vivo.ad.interstitial;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.list.AdDialogView;
import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.LottieConfig;
import com.vivo.ad.view.AdInfoDialog;
import com.vivo.ad.view.LottieAnimationView;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.player.BasePlayer;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;
import com.vivo.mobilead.unified.base.view.clickable.AdPlainFrame;
import com.vivo.mobilead.unified.base.view.clickable.ClickTrackingWidget;
import com.vivo.mobilead.util.AdContextUtil;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ViewIdUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * Subclasses supply the card's content through initContentViews and initExtraViews. One of the two
 * must assign anchorView before the constructor reaches showAdDialog, which adds the dialog view
 * to it.
 */
public abstract class InterstitialAdView extends FrameLayout {
    public ClickTrackingWidget anchorView;
    public AdModel adModel;
    public String positionId;
    public LinearLayout contentLayout;
    public Button skipButton;
    public TextView timeText;
    public RelativeLayout rootLayout;
    public AdDialogView permissionDialog;
    public TextView descriptionText;
    public TextView brandText;
    public TextView ctaText;
    /**
     * Records which privacy label was tapped last: 0 for the top label, 1 for the middle and 2 for
     * the bottom. It is passed to AdInfoDialog.show.
     */
    public int closeType;
    public AdWidgetClickListener adListener;
    public BasePlayer player;
    public AnchorRectListener showListener;
    public TextView adLabelText;
    public int adType;
    public TextView titleText;
    public CloseListener closeListener;
    private Button closeButton;
    private LinearLayout privacyLayout;
    private FrameLayout closeContainer;
    private LottieAnimationView lottieView;

    /**
     * Read by updateCloseButtonLayout. Style 0 switches between the skip button in portrait and
     * the top close container in landscape. Style 1 always uses the skip button. Any other value
     * leaves both buttons as they are.
     */
    private int interstitialStyle = 0;
    /**
     * Privacy label top margin in dp. It is used in portrait for style 0 and in both orientations
     * for style 1.
     */
    private float closeMarginDp = 20f;

    // 横屏时隐私信息的上边距
    private float closeMarginLandscapeDp = 45f;


    /**
     * Shared by both closeContainer and skipButton. The listener is read at click time, so one set
     * later through setOnCloseListener still applies, and a click with none set does nothing.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CloseListener closeListener = InterstitialAdView.this.closeListener;
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    };

    /**
     * Waits for a pre-draw in which anchorView has a location and a size, then reports its screen
     * rectangle as left, top, left plus width and top plus height. For example, location 100,200
     * with size 300x150 gives 100,200,400,350. The listener then unregisters itself, so it reports
     * once per attach. Returning true lets every frame draw.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        public boolean onPreDraw() {
            if (InterstitialAdView.this.showListener != null && InterstitialAdView.this.anchorView != null) {
                int[] rectInt = ScreenUtils.getLocation(InterstitialAdView.this.anchorView);
                int[] widthAndheight = ScreenUtils.getSize(InterstitialAdView.this.anchorView);
                // Both arrays need at least two entries. Otherwise the listener stays registered
                // and retries on the next pre-draw. It also stays registered while no showListener
                // or anchorView is set.
                if (!(rectInt == null || rectInt.length <= 1 || widthAndheight == null || widthAndheight.length <= 1)) {
                    InterstitialAdView.this.showListener.onAnchorRectReady(rectInt[0], rectInt[1], rectInt[0] + widthAndheight[0], rectInt[1] + widthAndheight[1]);
                    InterstitialAdView.this.getViewTreeObserver().removeOnPreDrawListener(InterstitialAdView.this.preDrawListener);
                }
            }
            return true;
        }
    };

    /**
     * The fields are assigned before initLayout because the privacy check and the subclass hooks
     * read adModel, adType, player and the listener. showAdDialog runs after initExtraViews, so
     * anchorView must be set by then. AdContextUtil.apply runs last, once all views exist.
     */
    public InterstitialAdView(Context context, AdModel adModel, PromotedAppInfo adExtraInfo2, InterstitialAdLoader interstitialAdLoader, String positionId, AdWidgetClickListener listener,
                              BasePlayer player, int i) {
        super(context);
        this.adType = i;
        this.player = player;
        this.adModel = adModel;
        this.positionId = positionId;
        this.adListener = listener;
        initLayout();
        initExtraViews();
        initBackgroundAnimation();
        showAdDialog(adModel, context);
        AdContextUtil.apply(context, adModel);
    }

    /**
     * 初始化背景动画
     */
    private void initBackgroundAnimation() {
        // Without a Lottie config, no background view is added and rootLayout keeps its own
        // background and click handling.
        if (adModel == null || adModel.getAdConfig() == null || adModel.getAdConfig().getLottieConfig() == null) {
            return;
        }

        LottieConfig config = adModel.getAdConfig().getLottieConfig();
        if (config != null) {
            if (config.isEnabled() && !TextUtils.isEmpty(config.getUrl())) {
                // 判断动画文件存不存在
                if (!DiskCache.getInstance().hasSecondary(config.getUrl())) {
                    // 如果不存在，直接返回
                    return;
                }

                lottieView = new LottieAnimationView(getContext());
                lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                lottieView.loop(true);
                // If the animation cannot be loaded from the cached file, lottieView stays null.
                // Nothing is added to rootLayout and isLottieLoaded reports false.
                try {

                    lottieView.loadAnimation(
                            DiskCache.getInstance().getSecondaryPath(getContext(), config.getUrl()), config.getUrl());
                } catch (Exception e) {
                    LogUtil.logException(e);
                    lottieView = null;
                    return;
                }
                lottieView.setOnCompositionLoadedListener(new LottieAnimationView.OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(boolean loaded) {
                        // On a failed composition this undoes everything the success path below
                        // set up: the view, the background colour, the ad click listener and the
                        // root's clickability. The card then behaves as if no animation had been
                        // configured.
                        if (!loaded && rootLayout != null) {
                            rootLayout.removeView(lottieView);
                            rootLayout.setBackgroundColor(0);

                            if (rootLayout instanceof AdWidgetClickable) {
                                ((AdWidgetClickable) rootLayout).setOnADWidgetClickListener(null);
                            }
                            // 关闭lottie按钮的拦截
                            rootLayout.setClickable(false);
                            lottieView = null;
                        }
                    }
                });
                // behind the content, the close button and the privacy labels
                rootLayout.addView(lottieView, 0, new RelativeLayout.LayoutParams(-1, -1));
                // The background colour comes from the config and fills the card around the
                // animation.
                rootLayout.setBackgroundColor(ColorUtils.parseColor(config.getBackgroundColor()));
                // 播放lottie动画时，根布局的点击交给广告监听
                if (rootLayout instanceof AdWidgetClickable) {
                    ((AdWidgetClickable) rootLayout).setOnADWidgetClickListener(adListener);
                }
            }
        }
    }

    /**
     * Overridable factory for the root. initBackgroundAnimation routes root clicks to adListener
     * only when the returned layout implements AdWidgetClickable.
     */
    public RelativeLayout createRootLayout() {
        return new AdPlainFrame(this.getContext());
    }

    /**
     * Width in pixels of the centred content column, from 266.67dp. Its height wraps the content.
     */
    public int getRootWidth() {
        return DensityUtils.dp2px(this.getContext(), 266.67F);
    }

    public abstract void initContentViews();

    public abstract void initExtraViews();

    /**
     * The 15.33dp icon sits inside a 25dp container that takes the click, which gives a larger
     * touch target. The button itself is made non-clickable so the container receives the tap. It
     * is added first, so it is the top child of contentLayout.
     */
    public void initCloseButton() {
        LayoutParams closeParams = new LayoutParams(
                DensityUtils.dp2px(getContext(), 15.33F),
                DensityUtils.dp2px(getContext(), 15.33F));
        closeParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        closeButton = new Button(getContext());
        closeButton.setClickable(false);
        closeButton.setBackgroundDrawable(BitmapLoader.loadDrawable(getContext(),
                StringDecryptor.decryptString(new byte[]{}, 107)));
        closeButton.setLayoutParams(closeParams);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 25f),
                DensityUtils.dp2px(getContext(), 25f));
        containerParams.gravity = Gravity.RIGHT;

        closeContainer = new FrameLayout(getContext());
        closeContainer.setLayoutParams(containerParams);
        closeContainer.addView(closeButton);
        contentLayout.addView(closeContainer);
        closeContainer.setOnClickListener(closeClickListener);
    }

    /**
     * Builds three stacked 10dp labels with equal padding and 4dp gaps. Tapping any label sets
     * closeType to that label's index, reports a click for the ad and opens a new info dialog.
     */
    private View createPrivacyLayout() {
        privacyLayout = new LinearLayout(getContext());
        privacyLayout.setOrientation(LinearLayout.VERTICAL);
        privacyLayout.setId(ViewIdUtil.generateViewId());

        float cornerRadius = DensityUtils.dp2px(getContext(), 3f);
        // GradientDrawable radii come as x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. So only the two left corners are rounded, each by 3dp.
        float[] corners = {cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
        int padding = DensityUtils.dp2px(getContext(), 3f);

        TextView topLabel = new TextView(getContext());
        topLabel.setText(StringDecryptor.decryptString(new byte[]{}, 199));
        topLabel.setId(ViewIdUtil.generateViewId());
        topLabel.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 58)));
        topLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        topLabel.setPadding(padding, padding, padding, padding);
        topLabel.setBackground(createRoundedBackground(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 17))
                , corners));
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView middleLabel = new TextView(getContext());
        middleLabel.setText(StringDecoder.decode(new byte[]{}, 246));
        middleLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 48)));
        middleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        middleLabel.setPadding(padding, padding, padding, padding);
        middleLabel.setBackground(createRoundedBackground(Color.parseColor(
                StringDecryptor.decryptString(new byte[]{}, 235))
                , corners));
        LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        middleParams.topMargin = DensityUtils.dp2px(getContext(), 4f);

        TextView bottomLabel = new TextView(getContext());
        bottomLabel.setText(StringDecoder.decode(new byte[]{}, 60));
        bottomLabel.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 218)));
        bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        bottomLabel.setPadding(padding, padding, padding, padding);
        bottomLabel.setBackground(createRoundedBackground(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 52))
                , corners));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = DensityUtils.dp2px(getContext(), 4f);

        privacyLayout.addView(topLabel, topParams);
        privacyLayout.addView(middleLabel, middleParams);
        privacyLayout.addView(bottomLabel, bottomParams);

        middleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeType = 1;
                AdReportUtil.reportClick(adModel, positionId);
                showInfoDialog();
            }
        });

        topLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeType = 0;
                AdReportUtil.reportClick(adModel, positionId);
                showInfoDialog();
            }
        });

        bottomLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeType = 2;
                AdReportUtil.reportClick(adModel, positionId);
                showInfoDialog();
            }
        });

        return privacyLayout;
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which gives a 10dp top margin; any
     * other orientation gets 20dp. The 16dp-wide column sits left of contentLayout with its top
     * aligned, so contentLayout's id must already be set.
     */
    private RelativeLayout.LayoutParams getPrivacyPolicyParams() {
        int topMarginSpace = 2 == DensityUtils.getOrientation(getContext())
                ? DensityUtils.dp2px(getContext(), 10)
                : DensityUtils.dp2px(getContext(), 20);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 16f),
                LayoutParams.WRAP_CONTENT
        );
        params.topMargin = topMarginSpace;
        params.addRule(RelativeLayout.ALIGN_TOP, contentLayout.getId());
        params.addRule(RelativeLayout.LEFT_OF, contentLayout.getId());

        return params;
    }

    /**
     * Does nothing when the ad needs no privacy info or the labels were never created. The cast
     * holds because initLayout adds privacyLayout to the RelativeLayout root with RelativeLayout
     * params.
     */
    public void setPrivacyTopMargin(float topMarginDp) {
        if (!AdTypeUtils.needPrivacyInfo(adModel)) {
            return; // 如果不是，直接返回，不进行修改
        }
        if (privacyLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) privacyLayout.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(getContext(), topMarginDp);
            privacyLayout.setLayoutParams(params);
        }
    }

    public Drawable createRoundedBackground(int color, final float[] corners) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadii(corners);
        return background;
    }

    /**
     * Order matters here. contentLayout gets its id before the privacy params refer to it. Then
     * the close container, the subclass content and the skip button are appended to the column in
     * that order, top to bottom.
     */
    private void initLayout() {
        rootLayout = createRootLayout();
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(getRootWidth(), -2);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setId(ViewIdUtil.generateViewId());

        rootLayout.addView(contentLayout, rootParams);

        // 初始化隐私协议
        if (AdTypeUtils.needPrivacyInfo(adModel)) {
            View privacyLayout = createPrivacyLayout();
            rootLayout.addView(privacyLayout, getPrivacyPolicyParams());
        }
        addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initCloseButton();
        initContentViews();
        initSkipButton();
    }

    /**
     * A fresh dialog is created for each tap. Its show and dismiss events are forwarded to
     * onInfoDialogVisibilityChanged so subclasses can react.
     */
    private void showInfoDialog() {
        AdInfoDialog infoDialog = new AdInfoDialog(getContext(), adModel, positionId);
        infoDialog.setDialogListener(new AdInfoDialog.DialogListener() {
            @Override
            public void dismiss() {
                onInfoDialogVisibilityChanged(false);
            }

            @Override
            public void onShow() {
                onInfoDialogVisibilityChanged(true);
            }
        });
        infoDialog.show(closeType);
    }

    /**
     * Empty hook for subclasses, called with true when the info dialog shows and false when it is
     * dismissed.
     */
    public void onInfoDialogVisibilityChanged(boolean isVisible) {
    }

    /**
     * Returns the root's View visibility constant, or -1 before initLayout has created the root.
     */
    public int getViewVisible() {
        return rootLayout != null ? rootLayout.getVisibility() : -1;
    }

    /**
     * Added last, so it sits below the subclass content with 27dp spacing. It stays visible until
     * setInterstitialStyle changes it, and clicking it closes the card just like the close
     * container.
     */
    public void initSkipButton() {
        skipButton = new Button(getContext());
        skipButton.setBackgroundDrawable(BitmapLoader.loadDrawable(getContext(),
                StringDecoder.decode(new byte[]{}, 179)));

        int buttonSize = DensityUtils.dp2px(getContext(), 33f);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        buttonParams.topMargin = DensityUtils.dp2px(getContext(), 27f);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;

        skipButton.setLayoutParams(buttonParams);
        contentLayout.addView(skipButton);
        skipButton.setOnClickListener(closeClickListener);
    }


    /**
     * Needs skipButton and closeContainer from initLayout. For style 0 in portrait, the skip
     * button shows with 27dp spacing, the close container is hidden and the privacy margin is
     * 20dp. For style 0 in landscape, only the close container shows and the privacy margin is
     * 45dp. For style 1, the skip button shows in both orientations, with 13dp spacing in
     * landscape.
     */
    public void updateCloseButtonLayout() {
        int buttonSize = DensityUtils.dp2px(this.getContext(), 33f);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        int orientation = DensityUtils.getOrientation(getContext());

        if (interstitialStyle == 0) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
                buttonParams.topMargin = DensityUtils.dp2px(getContext(), 27F);
                buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
                skipButton.setLayoutParams(buttonParams);
                skipButton.setVisibility(View.VISIBLE);
                closeContainer.setVisibility(View.GONE);
                setPrivacyTopMargin(closeMarginDp);
            } else { // 横屏
                closeContainer.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.GONE);

                setPrivacyTopMargin(closeMarginLandscapeDp);
            }
        } else if (interstitialStyle == 1) {
            skipButton.setVisibility(View.VISIBLE);
            closeContainer.setVisibility(View.GONE);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
                buttonParams.topMargin = DensityUtils.dp2px(getContext(), 27F);
            } else { // 横屏
                buttonParams.topMargin = DensityUtils.dp2px(getContext(), 13F);
            }
            buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
            skipButton.setLayoutParams(buttonParams);


            setPrivacyTopMargin(closeMarginDp);
        }
    }

    /**
     * preDrawListener is registered on every attach and removes itself after it has reported.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    /**
     * Call this after construction. The style takes effect immediately by rearranging the close
     * controls.
     */
    public void setInterstitialStyle(int style) {
        this.interstitialStyle = style;
        updateCloseButtonLayout();
    }

    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnShowListener(AnchorRectListener listener) {
        this.showListener = listener;
    }

    /**
     * 创建或更新广告信息视图
     */
    public void showAdDialog(AdModel adModel, Context context) {

        // The builder is recreated on each call so that new ad data and listeners reach the view.
        // The first call builds the view and adds it at anchorView's right edge. Later calls
        // update the existing view in place instead of adding another.
        AdDialogView.Builder mBuilder = new AdDialogView.Builder(context, adModel, positionId);
        mBuilder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onPermissionDialogVisibilityChanged(true);
            }
        });
        mBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onPermissionDialogVisibilityChanged(false);
            }
        });
        if (permissionDialog == null) {
            RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dialogParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.permissionDialog = mBuilder.build();
            this.permissionDialog.setId(ViewIdUtil.generateViewId());
            anchorView.addView(permissionDialog, dialogParams);
        } else {
            this.permissionDialog.update(mBuilder);
        }
    }

    /**
     * 弹窗显示状态回调
     */
    public void onPermissionDialogVisibilityChanged(boolean isVisible) {

    }

    /**
     * lottie动画是否已加载并显示
     */
    public boolean isLottieLoaded() {
        // True only when the animation view exists, is attached to a window and has a drawable. A
        // skipped, failed or not yet displayed load yields false.
        return lottieView != null
                && lottieView.isAttachedToWindow()
                && lottieView.getDrawable() != null;
    }

    /**
     * Receives anchorView's screen rectangle in pixels, once per attach.
     */
    public interface AnchorRectListener {
        void onAnchorRectReady(int left, int top, int right, int bottom);
    }

    /**
     * Notified through closeClickListener by both the close container and the skip button.
     */
    public interface CloseListener {
        public void onClose();
    }
}
