/*
 * Renders one feed card ad inside a fixed-size rounded card. renderAd rebuilds every child view
 * through initViews, picks one of four layouts (detailed app, plain app, text only, or image
 * background) from the ad type and whether the material has image URLs, and then adds the close
 * icon, the optional action and close widgets, and the view registration. Clicks reach
 * interactionListener on three routes: the card itself and the main image report onAdClick, the
 * text block and the action widgets report onWidgetClick, and the close controls report
 * onCloseClick. The S8View getters report the alpha, position and overlap of the card, the close
 * icon and the action view.
 */
package com.vivo.mobilead.unified.base.view.y;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.ui.drawable.DrawableFactory;
import com.vivo.ad.view.AdClickFrame;
import com.vivo.ad.view.AdCloseView;
import com.vivo.ad.view.AdRoundButton;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.listener.AdViewCallback;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AdAttrClickView;
import com.vivo.mobilead.unified.base.view.clickable.AdConditionalInterstitialView;
import com.vivo.mobilead.unified.base.view.clickable.ClickTrackingView;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.BlurUtil;
import com.vivo.mobilead.util.ClickBinder;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.ImageUrlUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 图文卡片广告模版
 */
public class FeedCardAdView extends BaseCardAdView implements S8View, AdViewCallback {

    /**
     * Root child of the active layout. It is replaced on every render, and in the image layout its
     * background receives the cached picture and later the blurred copy.
     */
    private RelativeLayout contentLayout;
    /**
     * Square 60dp icon used by both app layouts. It is the RIGHT_OF anchor for their text column,
     * so its id is generated in initViews before any layout rule refers to it.
     */
    private ClickTrackingView mainImage;
    private TextView titleView;
    private TextView descView;
    private TextView adLabelView;
    private AdRoundButton ctaButton;
    /**
     * Right-hand holder for the action view and the optional extra widget. Its generated id lets
     * each layout place the text block LEFT_OF it so long titles do not run under the button.
     */
    private RelativeLayout endContainer;
    /**
     * Main call-to-action view. It is reset, restyled and given text from the model in every
     * layout, and initActionWidget may detach its click listener.
     */
    private AdConditionalInterstitialView adActionView;
    /**
     * Extra action widget that is built only when the button extra is enabled. It is kept in a
     * field so a later render can remove the earlier instance first.
     */
    private AdAttrClickView extraInfoView;

    /**
     * Holds the close icon and, when enabled, the close widget that sits on top of it.
     */
    private RelativeLayout closeContainer;
    private ImageView closeIcon;
    /**
     * Created only when the model carries close extra data, so it stays null for ads without it.
     */
    private AdCloseView closeWidget;
    /**
     * Model from the latest renderAd call. The click listeners read this field when a click
     * happens, so they always report the ad that is shown now.
     */
    private AdModel adModel;
    private TextView sourceView;
    private TextView sizeView;
    private ImageView iconView;
    private TextView ratingView;
    private TextView priceView;
    private ImageView arrowIcon;

    private String labelText = StringDecryptor.decryptString(new byte[]{}, 94);
    private String ctaLabel = StringDecoder.decodeString(new byte[]{}, 99);

    private String warningLabel = StringDecoder.decodeString(new byte[]{}, 83);

    public FeedCardAdView(Context context) {
        this(context, null);
    }

    public FeedCardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds fresh instances of every reusable child view and the root click handler. It must run
     * before any layout method because those methods only arrange these views and fill them with
     * data. removeAllViews first drops the children of a previous render, so calling renderAd
     * again does not stack layouts.
     */
    private void initViews(Context context) {
        removeAllViews();
        // A click on the card background builds a click event from the touch coordinates that the
        // base class recorded.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    AdClickEvent adClickEvent = new AdClickEvent();
                    // If building or reporting the event throws, the empty event made just above
                    // is kept, so onAdClick still fires with default click data.
                    try {
                        adClickEvent = AdClickEvent.create(
                                        downX,
                                        downY,
                                        upX,
                                        upY,
                                        false,
                                        AdConstants.ClickSourceKind.AD_VIEW)
                                .setJump(NativeManager.getInstance().handlerJump(v))
                                .setArea(NativeManager.getInstance().getArea(v));
                        ClickReporter.report(v, adClickEvent);
                    } catch (Throwable ignore) {
                    }
                    interactionListener.onAdClick(v, adModel, adClickEvent);
                }
            }
        });
        // 父容器
        this.setBackground(DrawableFactory.createRoundRect(getContext(), 16.0f,
                StringDecoder.decodeString(new byte[]{}, 195)));

        // 广告图
        mainImage = new ClickTrackingView(context, DensityUtils.dip2px(context, 15));
        // 14dp top margin + 60dp image + 14dp bottom margin = 88dp, which fits inside the 90dp
        // card height from getDefaultHeight.
        int w = DensityUtils.dip2px(context, 60);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(w, w);
        int topMarginAndBottomMargin = DensityUtils.dip2px(context, 14);
        imageLayoutParams.leftMargin = DensityUtils.dip2px(context, 15);
        imageLayoutParams.topMargin = topMarginAndBottomMargin;
        imageLayoutParams.bottomMargin = topMarginAndBottomMargin;
        mainImage.setLayoutParams(imageLayoutParams);
        mainImage.setId(ViewIdUtil.generateViewId());
        mainImage.setScaleType(ImageView.ScaleType.FIT_XY);


        // Image taps count as an ad click, not a widget click, and keep the click info that the
        // image view supplies.
        mainImage.setOnADWidgetClickListener((widget, clickInfo) -> {
            if (interactionListener != null) {
                interactionListener.onAdClick(widget, adModel, clickInfo);
            }
        });
        // 标题
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // Small icon placed before the rating text in the plain app layout.
        iconView = new ImageView(context);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 8),
                DensityUtils.dip2px(context, 9)
        );
        iconLayoutParams.rightMargin = DensityUtils.dip2px(context, 3);
        // The drawable comes from BitmapLoader under a name produced by StringDecryptor; the same
        // pattern sets the arrow icon below.
        iconView.setImageDrawable(BitmapLoader.loadDrawable(context, StringDecryptor.decryptString(new byte[]{}, 236)));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setLayoutParams(iconLayoutParams);

// 评分文本
        ratingView = new TextView(context);
        ratingView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ratingView.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{},
                204)));
        ratingView.setSingleLine();
        ratingView.setIncludeFontPadding(false);

// 价格文本
        priceView = new TextView(context);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        priceView.setTextColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 228)));
        priceView.setSingleLine();
        priceView.setAlpha(0.7f);
        priceView.setIncludeFontPadding(false);
// 箭头
        arrowIcon = new ImageView(context);
        arrowIcon.setImageDrawable(BitmapLoader.loadDrawable(context, StringDecryptor.decryptString(new byte[]{}, 195)));

        LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 7.42f),
                DensityUtils.dip2px(context, 7.4f)
        );
        arrowLayoutParams.leftMargin = DensityUtils.dip2px(context, 4.3f);
        arrowIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowIcon.setLayoutParams(arrowLayoutParams);

        // 广告描述
        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descView.setTextColor(Color.BLACK);
        descView.setAlpha(0.5f);
        descView.setSingleLine();
        descView.setEllipsize(TextUtils.TruncateAt.END);

        sourceView = new TextView(context);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sourceView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 91)));
        sourceView.setSingleLine();
        sourceView.setAlpha(0.5f);

        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sizeView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 91)));
        sizeView.setSingleLine();
        sizeView.setAlpha(0.5f);

        // Label text for the detailed app layout's status row, taken from the app info label.
        adLabelView = new TextView(context);
        adLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        adLabelView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 223)));
        adLabelView.setSingleLine();
        adLabelView.setEllipsize(TextUtils.TruncateAt.END);

        // 广告动作
        endContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Action view centred vertically inside endContainer.
        adActionView = new AdConditionalInterstitialView(context);
        RelativeLayout.LayoutParams adActionLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adActionLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        adActionView.setLayoutParams(adActionLayoutParams);
        endContainer.setId(ViewIdUtil.generateViewId());
        endParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        endParams.addRule(RelativeLayout.CENTER_VERTICAL);
        endParams.rightMargin = DensityUtils.dip2px(context, 15);
        endContainer.setLayoutParams(endParams);
        endContainer.addView(adActionView);
        // By default, clicks on the action view are reported as widget clicks. initActionWidget
        // clears this listener when an enabled extra widget takes over.
        adActionView.setOnADWidgetClickListener(widgetClickListener);
    }

    @Override
    public void renderAd(AdModel adModel, int layoutType) {
        // Stored before initViews so that clicks made after this render report this model.
        this.adModel = adModel;
        // 布局控件初始化
        initViews(getContext());
        // 设置数据
        if (adModel.isAppAd() || adModel.isAppointmentAd() || adModel.isQuickAppAd()) {
            // App, appointment and quick app ads use an icon layout; isDetailedType chooses the
            // richer variant with source, size, label and a round button.
            if (AdTypeUtils.isDetailedType(adModel)) {
                initDetailedAppLayout(adModel);
            } else {
                initAppLayout(adModel);
            }
        } else {
            // 是否有图片
            AdMaterial material = adModel.getMaterial();
            // Counts as having no picture when the material is missing, its URL list is null, or
            // the list is empty. Any of these selects the text-only layout.
            boolean b = material == null || material.getImageUrls() == null || material.getImageUrls().size() <= 0;
            if (b) {
                // A non-app ad with, for example, an empty image URL list gets the text layout.
                initTextLayout(adModel);
            } else {
                // The first URL of a non-empty list is used as the background in initImageLayout.
                initImageLayout(adModel);
            }
        }

        // Must follow the layout step because the close container is added after contentLayout and
        // so is drawn above it; initCloseWidget below also depends on closeIcon and closeContainer
        // created here.
        initCloseView();
        // Uses endContainer and adActionView from initViews, so it must follow that call.
        initActionWidget(adModel);
        initCloseWidget(adModel);
        title = null;
        // Registration happens last, once every child and listener of this render is in place.
        registerAdView(this, adModel);
    }

    /**
     * Text-only card: a title and description column on the left and the action container on the
     * right, both centred vertically in a full-size RelativeLayout.
     */
    private void initTextLayout(AdModel adModel) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        // contentLayout gets the same size as the card, so margins inside it are measured from the
        // card's edges.
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout titleDescLayout = new LinearLayout(context);
        titleDescLayout.setOrientation(LinearLayout.VERTICAL);
        titleDescLayout.addView(titleView);
        titleDescLayout.addView(descView);
        // The text column is bound as a click target that reports through widgetClickListener. The
        // previous binding is passed back in and the returned one replaces it.
        clickBinding = ClickBinder.bind(getContext(), titleDescLayout, adModel, clickBinding, widgetClickListener);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DensityUtils.dip2px(context, 24);
        float v = 27;
        titleParams.topMargin = DensityUtils.dip2px(context, v);
        titleParams.bottomMargin = DensityUtils.dip2px(context, v);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Keeps the text column left of the action container; together with the end ellipsis, a
        // long single-line title is cut off before the button.
        titleParams.addRule(RelativeLayout.LEFT_OF, endContainer.getId());
        contentLayout.addView(titleDescLayout, titleParams);
        // New WRAP_CONTENT params replace the MATCH_PARENT height that initViews gave
        // endContainer.
        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        endParams.addRule(RelativeLayout.CENTER_VERTICAL);
        endParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        endParams.rightMargin = DensityUtils.dip2px(context, 15);
        contentLayout.addView(endContainer, endParams);

        AdMaterial material = adModel.getMaterial();
        if (material != null) {
            // The title is set only when material exists. Without material it stays empty, while
            // the description still comes from the model.
            AdTextUtils.applyText(getContext(), adModel, titleView, material.getTitle());
        }
        // Description text comes from the base class helper for this model.
        descView.setText(getAdModelText(adModel));

        // reset, then updateStyle, then setText is the order that every layout uses to prepare the
        // action view.
        adActionView.reset();
        adActionView.updateStyle();
        adActionView.setText(adModel);
    }

    /**
     * Detailed app card: image on the left, then a column with the title, a source and size row,
     * and a status row holding the label and a round button, with the action container on the
     * right.
     */
    private void initDetailedAppLayout(AdModel adModel) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout titleDescLayout = new LinearLayout(context);
        titleDescLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams titleDescLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleDescLayoutParams.leftMargin = DensityUtils.dip2px(context, 10);
        titleDescLayoutParams.rightMargin = DensityUtils.dip2px(context, 11);
        titleDescLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The column sits between the image and the action container, so its width is what remains
        // after both.
        titleDescLayoutParams.addRule(RelativeLayout.RIGHT_OF, mainImage.getId());
        titleDescLayoutParams.addRule(RelativeLayout.LEFT_OF, endContainer.getId());
        LinearLayout descriptionLayout = new LinearLayout(context);
        descriptionLayout.setGravity(Gravity.CENTER_VERTICAL);
        descriptionLayout.setOrientation(LinearLayout.HORIZONTAL);
        descriptionLayout.addView(sourceView);

        View space = new View(context);
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 10)
        );
        spaceParams.leftMargin = DensityUtils.dip2px(context, 7);
        spaceParams.rightMargin = DensityUtils.dip2px(context, 7);
        space.setLayoutParams(spaceParams);
        space.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 43)));

        descriptionLayout.addView(space);
        descriptionLayout.addView(sizeView);

        // Status row: the label takes the spare width (weight 1), followed by a thin divider and
        // the round button.
        LinearLayout statusLine = new LinearLayout(context);
        statusLine.setOrientation(LinearLayout.HORIZONTAL);
        statusLine.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams adLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 gives all leftover horizontal space to the label, which keeps the divider and
        // button together at the row's end.
        adLabelParams.weight = 1f;
        statusLine.addView(adLabelView, adLabelParams);

        View vLine = new View(context);
        int dimension = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams vLineParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8)
        );
        vLineParams.leftMargin = dimension;
        vLineParams.rightMargin = dimension;
        vLineParams.weight = 0;
        vLine.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 143)));
        statusLine.addView(vLine, vLineParams);

        LinearLayout.LayoutParams buttonParm = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParm.weight = 0;
        // A new button is made on each render. Its style colour comes from a decoded string, and
        // its text size is 9.
        ctaButton = new AdRoundButton(getContext());
        ctaButton.setStyle(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 2)), 9);
        ctaButton.setId(ViewIdUtil.generateViewId());
        statusLine.addView(ctaButton, buttonParm);

        titleDescLayout.addView(titleView);
        LinearLayout.LayoutParams descriptionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.topMargin = dimension;
        titleDescLayout.addView(descriptionLayout, descriptionLayoutParams);
        LinearLayout.LayoutParams statusLineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusLineParam.topMargin = dimension;
        titleDescLayout.addView(statusLine, statusLineParam);
        // The whole text column becomes one widget click target.
        clickBinding = ClickBinder.bind(getContext(), titleDescLayout, adModel, clickBinding, widgetClickListener);
        // These three views are added without new params, so they keep the RelativeLayout params
        // assigned in initViews.
        contentLayout.addView(mainImage);
        contentLayout.addView(titleDescLayout, titleDescLayoutParams);
        contentLayout.addView(endContainer);
        // The image URL comes from ImageUrlUtils, and the loading result is applied later in
        // loadImage.
        loadImage(mainImage, ImageUrlUtils.getImageUrl(adModel));

        // the material's title, unless the app's own title replaces it below
        AdMaterial material = adModel.getMaterial();
        if (material != null) {
            AdTextUtils.applyText(getContext(), adModel, titleView, material.getTitle());
        }

        // Without app info, or for a quick app, the source and size row is hidden, and the title
        // and label keep the values they already had.
        PromotedAppInfo adExtraInfo2 = adModel.getAppInfo();
        if (adExtraInfo2 != null) {
            if (adModel.isQuickAppAd()) {
                descriptionLayout.setVisibility(GONE);
            } else {
                // An empty source leaves sourceView without text, while the divider and size still
                // show.
                if (!TextUtils.isEmpty(adExtraInfo2.getSource())) {
                    String title = adExtraInfo2.getSource();
                    title = StringDecryptor.decryptString(new byte[]{},
                            133) + title;
                    // The prefixed source is cut to its first 8 characters; for example, a
                    // 12-character result keeps characters 0 to 7.
                    if (title.length() > 8) title = title.substring(0, 8);
                    sourceView.setText(title);
                }

                // Integer division by 1024 drops the remainder: 3145728 becomes 3072, and 500
                // becomes 0, which is then raised to 1 so the row never shows 0.
                long size = adExtraInfo2.getSize();
                int filesize = (int) (size / 1024);
                if (filesize <= 0) {
                    filesize = 1;
                }
                // The number is followed by a fixed suffix from StringDecoder.
                sizeView.setText("" + filesize + StringDecoder.decodeString(new byte[]{}, 238));
                // The app info title replaces the material title set a few lines above.
                adLabelView.setText(adExtraInfo2.getLabel());
                AdTextUtils.applyText(getContext(), adModel, titleView, adExtraInfo2.getTitle());
            }
        } else {
            descriptionLayout.setVisibility(GONE);
        }

        // The round button is bound with the base class's adSource.
        ctaButton.bindAd(adModel, adSource);
        adActionView.reset();
        adActionView.updateStyle();
        adActionView.setText(adModel);
    }

    /**
     * Plain app card: image on the left, then a column with the title, a rating row (icon, score,
     * divider, price text and arrow) and the description, with the action container on the right.
     */
    private void initAppLayout(AdModel adModel) {

        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout titleDescLayout = new LinearLayout(context);
        titleDescLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams titleDescLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleDescLayoutParams.leftMargin = DensityUtils.dip2px(context, 10);
        titleDescLayoutParams.rightMargin = DensityUtils.dip2px(context, 11);
        titleDescLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleDescLayoutParams.addRule(RelativeLayout.RIGHT_OF, mainImage.getId());
        titleDescLayoutParams.addRule(RelativeLayout.LEFT_OF, endContainer.getId());
        // Rating row, hidden for quick apps or when app info is missing.
        LinearLayout descriptionLayout = new LinearLayout(context);
        descriptionLayout.setGravity(Gravity.CENTER_VERTICAL);
        descriptionLayout.setOrientation(LinearLayout.HORIZONTAL);
        descriptionLayout.addView(iconView);
        descriptionLayout.addView(ratingView);

        View space = new View(context);
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8)
        );
        spaceParams.leftMargin = DensityUtils.dip2px(context, 7);
        spaceParams.rightMargin = DensityUtils.dip2px(context, 7);
        spaceParams.topMargin = DensityUtils.dip2px(context, 0.33f);
        space.setLayoutParams(spaceParams);
        // The divider colour comes from a decoded string, and the divider is drawn at 70% alpha.
        space.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 106)));
        space.setAlpha(0.7f);

        descriptionLayout.addView(space);
        descriptionLayout.addView(priceView);
        descriptionLayout.addView(arrowIcon);

        titleDescLayout.addView(titleView);
        LinearLayout.LayoutParams descriptionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dimension = DensityUtils.dip2px(context, 4);
        descriptionLayoutParams.topMargin = dimension;
        titleDescLayout.addView(descriptionLayout, descriptionLayoutParams);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.topMargin = dimension;
        titleDescLayout.addView(descView, param);
        clickBinding = ClickBinder.bind(getContext(), titleDescLayout, adModel, clickBinding, widgetClickListener);
        contentLayout.addView(mainImage);
        contentLayout.addView(titleDescLayout, titleDescLayoutParams);
        contentLayout.addView(endContainer);
        // As in the detailed layout, the image arrives through loadImage after the view is already
        // on screen.
        loadImage(mainImage, ImageUrlUtils.getImageUrl(adModel));

        AdMaterial material = adModel.getMaterial();
        if (material != null) {
            AdTextUtils.applyText(getContext(), adModel, titleView, material.getTitle());
        }

        // Without app info the row is hidden and only the title and description remain.
        PromotedAppInfo adExtraInfo2 = adModel.getAppInfo();
        if (adExtraInfo2 != null) {
            if (adModel.isQuickAppAd()) {
                descriptionLayout.setVisibility(GONE);
            } else {
                // The score is shown as String.valueOf gives it, without extra formatting.
                ratingView.setText(String.valueOf(adExtraInfo2.getScore()));
                // formatTitle returns a fixed text when infoText is empty, and otherwise infoText
                // plus a suffix.
                priceView.setText(formatTitle(adExtraInfo2));
            }
        } else {
            descriptionLayout.setVisibility(GONE);
        }
        // Unlike the detailed layout, this one also shows the description line.
        descView.setText(getAdModelText(adModel));
        adActionView.reset();
        adActionView.updateStyle();
        adActionView.setText(adModel);
    }

    /**
     *  背景是广告图, 标题加粗, 字体白色
     */
    private void initImageLayout(AdModel adModel) {

        // The card is a rounded FrameLayout holding a 52dp band, centred vertically, whose
        // background is the first material image. The picture is read only from DiskCache; if it
        // is not cached there, the band keeps no picture background.
        Context ctx = getContext();

        // Rounded frame with the full card size, filled with a colour from a decoded string.
        FrameLayout frameLayout = new FrameLayout(ctx);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(getDefaultWidth(), getDefaultHeight());
        frameLayout.setBackground(DrawableFactory.createRoundRect(ctx, 16.0f, StringDecryptor.decryptString(new byte[]{}, 9)));
        addView(frameLayout, frameLayoutParams);

        // A new contentLayout is created here; it is added to the frame only at the end of the
        // method, after its background has been set.
        contentLayout = new RelativeLayout(ctx);

        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // White bold text with a drop shadow keeps the title and description readable over the
        // picture.
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setShadowLayer(4, 0, 4, Color.parseColor(StringDecoder.decodeString(new byte[]{}, 135)));
        descView.setTextColor(Color.WHITE);
        descView.setTypeface(Typeface.DEFAULT_BOLD);
        descView.setShadowLayer(4, 0, 4, Color.parseColor(StringDecoder.decodeString(new byte[]{}, 148)));
        // Restores full opacity, since initViews left the description at 50%.
        descView.setAlpha(1);

        linearLayout.addView(titleView);
        linearLayout.addView(descView);

        float margin = 27;
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        l.leftMargin = DensityUtils.dip2px(ctx, 24);
        l.topMargin = DensityUtils.dip2px(ctx, margin);
        l.bottomMargin = DensityUtils.dip2px(ctx, margin);
        l.addRule(RelativeLayout.CENTER_VERTICAL);
        l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Text stays left of the action container, as in the text-only layout.
        l.addRule(RelativeLayout.LEFT_OF, endContainer.getId());
        contentLayout.addView(linearLayout, l);

        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        endParams.addRule(RelativeLayout.CENTER_VERTICAL);
        endParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        endParams.rightMargin = DensityUtils.dip2px(ctx, 15);
        // WRAP_CONTENT params replace endContainer's MATCH_PARENT height, so it centres inside the
        // 52dp band.
        contentLayout.addView(endContainer, endParams);

        adActionView.reset();
        adActionView.updateStyle();
        adActionView.setText(adModel);

        // Only the first URL is used, and only when the material and a non-empty list exist.
        AdMaterial material = adModel.getMaterial();
        if (material != null) {
            AdTextUtils.applyText(getContext(), adModel, titleView, material.getTitle());
            List<String> images = material.getImageUrls();
            if (images != null && !images.isEmpty()) {
                String imgUrl = images.get(0);
                // decodeBitmap reads the already cached file for the URL; a null result skips
                // every background step.
                DiskCache cache = DiskCache.getInstance();
                Bitmap bitmap = cache.decodeBitmap(imgUrl);
                if (bitmap != null) {
                    // The unblurred picture is shown at once, so the band is not blank while the
                    // blur runs.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    contentLayout.setBackground(bitmapDrawable);
                    // A copy scaled to the card's default size is what gets blurred. If blurring
                    // fails, the callback shows this scaled copy instead.
                    Bitmap bitmap1 = BlurUtil.scaleBitmap(bitmap, getDefaultWidth(), getDefaultHeight());
                    // BlurCallback replaces the background with the result, or falls back to the
                    // scaled copy on failure.
                    BlurUtil.blur(bitmap1, 1f, 50, new BlurCallback(this, ctx, bitmap1));
                }
            }
        }
        // The description is filled after the picture steps and is always set, even without
        // material.
        descView.setText(getAdModelText(adModel));
        // Band 52dp tall inside the 90dp frame, centred vertically, which leaves about 19dp above
        // and below.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(getDefaultWidth(), DensityUtils.dip2px(ctx, 52));
        params1.gravity = Gravity.CENTER_VERTICAL;
        frameLayout.addView(contentLayout, params1);
        // Here the whole frame, not only the text, is bound as the widget click target.
        clickBinding = ClickBinder.bind(getContext(), frameLayout, adModel, clickBinding, widgetClickListener);
    }

    /**
     * Adds a styled close widget when the model has close extra data. Icon sizing applies whenever
     * the data exists; the widget replaces the icon's click handling only when the data is
     * enabled.
     */
    private void initCloseWidget(AdModel adModel) {
        // A null value leaves the plain 16dp close icon from initCloseView as it is.
        AdExtraInfo adExtraInfo = adModel.getCloseExtra();
        if (adExtraInfo != null) {
            this.closeWidget = new AdCloseView(getContext());
            // The icon was given FrameLayout params but was then added to a RelativeLayout, which
            // converts foreign params when a child is added, so this check normally passes.
            ViewGroup.LayoutParams layoutParams = this.closeIcon.getLayoutParams();
            this.closeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Width and height come from the extra data, with 16 passed as the default for each.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams2.width = adExtraInfo.getWidth(getContext(), 16.0f);
                layoutParams2.height = adExtraInfo.getHeight(getContext(), 16.0f);
                this.closeIcon.setLayoutParams(layoutParams2);
            }

            // When enabled, the icon stops handling clicks and the widget takes over with the same
            // close listener, so one tap reports close once.
            if ((adExtraInfo.isEnabled())) {
                this.closeIcon.setOnClickListener(null);
                this.closeWidget.setDataToView(adExtraInfo);
                this.closeWidget.setOnClickListener(this.clickListener);
                this.closeContainer.addView(this.closeWidget);
            }
        }
    }

    private void initActionWidget(AdModel adModel) {
        // With no button extra the default action view and its listener stay unchanged.
        AdExtraInfo extraInfo = adModel.getButtonExtra();
        if (extraInfo != null) {
            // Removes a widget left in the field by an earlier render before a new one is added.
            if (extraInfoView != null) {
                endContainer.removeView(extraInfoView);
            }
            // The action view is bound to the model, with 1 passed as the second argument.
            adActionView.bindAd(adModel, 1);
            // An enabled extra widget becomes the only click reporter in the action area, so the
            // action view's own listener is cleared.
            if ((extraInfo.isEnabled())) {
                extraInfoView = new AdAttrClickView(getContext());
                adActionView.setOnADWidgetClickListener(null);
                extraInfoView.setOnADWidgetClickListener(this.widgetClickListener);
                extraInfoView.setDataToView(extraInfo);
                endContainer.addView(extraInfoView);
            }
        }
    }

    /**
     * Shared by the action view, the extra widget and the bound text or frame areas. All of them
     * report onWidgetClick with the model that is current at click time.
     */
    private final AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onAdClick(View widget, AdClickEvent clickEvent) {
            if (interactionListener != null) {
                interactionListener.onWidgetClick(widget, adModel, clickEvent);
            }
        }
    };



    /**
     * These getters report the card's state as text or numbers: alpha as a percent, position, and
     * overlapping view names.
     */
    @Override
    public String getAdAlpha() {
        return String.valueOf(ViewUtils.getAlphaPercent(this));
    }

    @Override
    public String getAdCoordinate() {
        // A detached card has no ViewGroup parent, so its coordinate is an empty string.
        ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            return ViewUtils.getViewPosition((ViewGroup) parent);
        } else {
            return "";
        }
    }

    @Override
    public String getAdAreaCover() {
        return ViewUtils.getOverlappingViewNames((ViewGroup) getParent());
    }

    /**
     * Close metrics always describe closeIcon, even when a close widget is placed over it.
     */
    @Override
    public int getCloseAlpha() {
        return ViewUtils.getAlphaPercent(this.closeIcon);
    }

    @Override
    public String getCloseCoordinate() {
        return ViewUtils.getViewPosition(this.closeIcon);
    }

    @Override
    public String getCloseAreaCover() {
        return ViewUtils.getOverlappingViewNames(this.closeIcon);
    }

    /**
     * Width is the smaller of 360dp and the screen's shorter side, minus 15dp on each side.
     */
    @Override
    public int getDefaultWidth() {
        // Worked case: if dip2px gives 1080 for 360dp and 45 for 15dp on a 1080×2400 screen, the
        // result is min(1080, 1080) - 90 = 990.
        int width = DensityUtils.dip2px(getContext(), 360.0f);
        int total = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        return Math.min(width, total) - DensityUtils.dip2px(getContext(), 15.0f) * 2;
    }

    /**
     * Fixed card height shared by every layout; the margins of the image and text are sized to fit
     * it.
     */
    @Override
    public int getDefaultHeight() {
        return DensityUtils.dip2px(getContext(), 90.0f);
    }

    /**
     * Button metrics describe adActionView, not the extra widget that initActionWidget may add.
     */
    @Override
    public String getBtnAlpha() {
        return String.valueOf(ViewUtils.getAlphaPercent(adActionView));
    }

    @Override
    public String getBtnCoordinate() {
        return ViewUtils.getViewPosition(adActionView);
    }

    /**
     * Builds the default close control: a 16dp icon in a container near the card's top-left
     * corner, with margins of 8dp and 2.33dp. The card adds it after the layout, so it draws on
     * top.
     */
    private void initCloseView() {

        closeContainer = new RelativeLayout(getContext());
        closeIcon = new ImageView(getContext());
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 16),
                DensityUtils.dip2px(getContext(), 16)
        );
        closeIcon.setLayoutParams(closeLayoutParams);
        closeIcon.setImageDrawable(BitmapLoader.loadDrawable(getContext(),
                StringDecoder.decodeString(new byte[]{}, 109)));
        // clickListener reports close to the interaction listener.
        closeIcon.setOnClickListener(clickListener);

        FrameLayout.LayoutParams containerParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams .leftMargin = DensityUtils.dip2px(getContext(), 8);
        containerParams.topMargin = DensityUtils.dip2px(getContext(), 2.33f);

        // Adding the icon here converts its FrameLayout params to RelativeLayout ones, which
        // initCloseWidget later relies on.
        closeContainer.addView(closeIcon);

        addView(closeContainer, containerParams);
    }


    /**
     * Close handler shared by the default icon and the close widget.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (interactionListener != null) {
                interactionListener.onCloseClick();
            }
        }
    };

    /**
     * Loads an image for an AdClickFrame through ImageLoader and applies the result by posting to
     * this view, which runs the update on the UI thread. A static image sets a bitmap, while file
     * data (GIF bytes or file) gets a rounded overlay colour before loading.
     */
    private void loadImage(final AdClickFrame widget, String imageUrl) {
        ImageLoader.getInstance().load(imageUrl, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                // The result is applied through post rather than directly in the callback.
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (widget != null) {
                            widget.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onFileLoaded(String url, final byte[] gifDatas, final File gifFile) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (widget != null) {
                            // The overlay colour comes from a decoded string and is set before the
                            // GIF data is loaded.
                            widget.setGifRoundWithOverlayColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 216)));
                            widget.loadImage(gifDatas, gifFile);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the price row text from the app info; a null info or empty infoText gives a fixed
     * fallback string.
     */
    private String formatTitle(PromotedAppInfo adExtraInfo2) {
        if (adExtraInfo2 == null || TextUtils.isEmpty(adExtraInfo2.getInfoText())) {
            return StringDecryptor.decryptString(new byte[]{}, 67);
        }
        // Non-empty infoText is shown with a fixed suffix added.
        return adExtraInfo2.getInfoText() + StringDecryptor.decryptString(new byte[]{}, 26);
    }

    private Bitmap roundCorners(Bitmap bitmap, float cornerRadius) {

        Bitmap roundBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rectF, paint);
        return roundBitmap;
    }

    /** puts the blurred picture behind the content once the blur is done */
    private static class BlurCallback implements BlurUtil.BlurCallback {
        /**
         * Holds the card so the callback can change whatever contentLayout the card holds when the
         * blur finishes.
         */
        private final FeedCardAdView owner;
        private final Context context;
        private final Bitmap source;

        BlurCallback(FeedCardAdView owner, Context context, Bitmap source) {
            this.owner = owner;
            this.context = context;
            this.source = source;
        }

        /**
         * A null result leaves the unblurred background already set in initImageLayout.
         */
        @Override
        public void onBlurred(Bitmap bitmap) {
            if (owner.contentLayout != null && bitmap != null) {
                owner.contentLayout.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }
        }

        @Override
        public void onBlurFailed() {
            // On failure the scaled copy passed in at construction is shown instead of the blurred
            // one.
            if (owner.contentLayout != null && source != null) {
                owner.contentLayout.setBackground(new BitmapDrawable(context.getResources(), source));
            }
        }
    }
}
