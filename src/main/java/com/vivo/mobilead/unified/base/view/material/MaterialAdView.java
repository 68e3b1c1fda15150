/*
 * Builds a vertical interstitial ad card and adds it to the inherited container inside an animated
 * wrapper view. The card holds a media or picture area with an overlay and a round corner button,
 * then an ad text line, an optional app title row, an action button and an optional extra view.
 * Template type 52 wraps the card in a ClipRevealView; every other type uses a TiltImageView. The
 * wrapper's end callback sets animationFinished and calls showMaterial, which forwards to the
 * parent only once that flag is true. setBackgroundBitmap puts the loaded image in place and
 * inserts a blurred, downscaled copy behind the content.
 */
package com.vivo.mobilead.unified.base.view.material;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.SeparatorView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.appinfo.AppInfoView;
import com.vivo.mobilead.unified.base.view.clickable.AdConditionalInterstitialView;
import com.vivo.mobilead.unified.base.view.clickable.RoundImageView;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.BlurUtil;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.TrackUtils;
import com.vivo.mobilead.util.ViewUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class MaterialAdView extends AppInfoView {
    //垂直布局，插入图片或者插入视频
    private ImageView backgroundImage;
    /**
     * The animated wrapper built in initDimens; setAnimationEnable forwards to it.
     */
    private AnimatedAdView contentView;
    private int templateType;
    /**
     * Gates showMaterial. It is set by the wrapper's end callback, or set directly when animation
     * is disabled.
     */
    private boolean animationFinished;

    public MaterialAdView(@NonNull Context context, int templateType) {
        // templateType is assigned only after the chained constructors return, so any code those
        // constructors run sees 0.
        this(context, null);
        this.templateType = templateType;
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDimens(AdModel adModel, AdParams adParams) {
        super.initDimens(adModel, adParams);
        // ext stays empty when no params are given, and it is passed to the background loader.
        String ext = "";
        if(adParams != null) {
            ext = adParams.getSourceAppend();
        }
        setBackgroundColor(ColorUtils.getBackgroundColor(adModel));

        // The background is loaded only for ad types that AdTypeUtils accepts; the same check
        // controls the title row.
        if(AdTypeUtils.isSupported(adModel)) {
            loadBackground(container, adModel, ext);
        }

        LinearLayout materialLayout = buildMaterialLayout();
        // Type 52 adds the card directly as a child with 32.67 dp horizontal and 48 dp vertical
        // padding, both scaled. The other branch uses addContent, which wraps the card inside the
        // TiltImageView's top image layer.
        if(templateType == 52) {
            materialLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 167)));
            contentView = new ClipRevealView(getContext());
            int padding = DensityUtils.dip2px(getContext(), 32.67f * scale);
            int topPadding = DensityUtils.dip2px(getContext(), 48f * scale);
            contentView.setPadding(padding, topPadding, padding, topPadding);
            contentView.addView(materialLayout);
        } else {
            contentView = new TiltImageView(getContext(), scale);

            materialLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 223)));

            contentView.addContent(materialLayout);

        }
        setPadding(0, 0, 0, 0);

        // The wrapper's end event is what lets showMaterial go through; without it the material
        // stays hidden while animation is enabled.
        contentView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationFinished = true;
                showMaterial();
            }
        });

        container.addView(contentView);

        createBackground(AdInfoUtil.getCornerRadii(adModel));
    }

    @Override
    public GradientDrawable createBackground(float[] radii) {
        GradientDrawable drawable = super.createBackground(radii);
        drawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 48)));
        return drawable;
    }

    /**
     * Assembles the card from top to bottom and returns it unattached. As side effects it assigns
     * contentContainer, mediaView or backgroundImage, actionView, iconContainer and possibly
     * extraView, which other methods such as setBackgroundBitmap read later.
     */
    private LinearLayout buildMaterialLayout() {
        int padding = DensityUtils.dip2px(getContext(), scale * 12f);

        LinearLayout materialContainer = new LinearLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getMaterialContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        materialContainer.setLayoutParams(lp);

        materialContainer.setOrientation(LinearLayout.VERTICAL);
        // Material type 4 takes the media-view branch. Every other type shows backgroundImage,
        // which setBackgroundBitmap fills later.
        if(AdInfoUtil.getMaterialType(adModel) == 4) {
            clickType = 0;
            contentContainer = createMediaContainer();

            mediaView = createMediaView();

            // volumeOn stays null when no params are given and is passed to bind unchanged.
            Boolean volumeOn = null;
            if(adParams != null) {
                volumeOn = adParams.getAudioFocus();
            }
            mediaView.bind(adModel, adParams == null ? "" : adParams.getSourceAppend(),
                    StringDecryptor.decrypt(new byte[]{}, 13), volumeOn);
            contentContainer.addView(mediaView, new LinearLayout.LayoutParams(mediaView.getLayoutParams()));

            contentContainer.setOnADWidgetClickListener(adClickListener);

            // Clicks are bound on the media view in this branch and on the whole container in the
            // picture branch.
            bindClickView(mediaView, adModel);
        } else {
            clickType = 0;
            contentContainer = createPictureContainer();

            backgroundImage = createBackgroundImage();

            contentContainer.addView(backgroundImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            contentContainer.setOnADWidgetClickListener(adClickListener);
            bindClickView(contentContainer, adModel);
        }

        // The content area has a fixed size of 268 by 214.33 dp, scaled, taken from the two size
        // getters.
        materialContainer.addView(contentContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));

        bindAdModel(adModel);

        RelativeLayout.LayoutParams lpAdLogo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lpAdLogo.topMargin = padding;
        lpAdLogo.leftMargin = padding;

        // The overlay sits at the top-left and the 24 dp corner button at the top-right, both
        // inset by the 12 dp padding.
        contentContainer.addView(createOverlay(adModel, adParams), lpAdLogo);

        int buttonSize = DensityUtils.dp2px(getContext(), 24 * scale);
        RelativeLayout.LayoutParams lpMore = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        lpMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpMore.setMargins(0, padding, padding, 0);

        contentContainer.addView(buildIconButton(), lpMore);

        TextView tvAdTag = createTextView(0x02, adModel);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(padding, padding, padding, 0);

        materialContainer.addView(tvAdTag, textParams);

        // The 24 dp tall icon-and-name row appears only for supported ad types.
        if(AdTypeUtils.isSupported(adModel)){
            LinearLayout adFromLayout = buildTitleRow();
            LinearLayout.LayoutParams adFormLayoutLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(getContext(), 24 * scale));
            adFormLayoutLP.topMargin = padding;
            adFormLayoutLP.leftMargin = padding;
            adFormLayoutLP.rightMargin = padding;
            materialContainer.addView(adFromLayout, adFormLayoutLP);
        }

        actionView = new AdConditionalInterstitialView(getContext());

        actionView.applyDefaultStyle();

        actionView.setText(adModel);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        actionView.setOnADWidgetClickListener(adClickListener);

        // The action button is 244 by 48 dp, scaled, and centred 28.67 dp below the content above
        // it.
        int btnW = DensityUtils.dip2px(getContext(), 244 * scale);
        int btnH = DensityUtils.dip2px(getContext(), 48 * scale);

        actionView.setWidth(btnW);
        actionView.setHeight(btnH);

        LinearLayout.LayoutParams actionViewLp = new LinearLayout.LayoutParams(btnW, btnH);
        actionViewLp.topMargin = DensityUtils.dip2px(getContext(), 28.67f * scale);
        actionViewLp.gravity = Gravity.CENTER_HORIZONTAL;


        materialContainer.addView(actionView, actionViewLp);

        // With an extra view, that view sits 8 dp below the button at 20.67 dp tall. Without one,
        // the button gets a 28 dp bottom margin instead. That margin is set on the same params
        // object the button already uses, so it takes effect at layout.
        if(ViewUtils.shouldAddExtra(adContext, materialContainer, adModel)) {
            LinearLayout.LayoutParams extraLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(getContext(), 20.67f * scale));
            extraLP.topMargin = DensityUtils.dip2px(getContext(), 8f * scale);
            extraLP.gravity = Gravity.CENTER_HORIZONTAL;
            extraView = ViewUtils.addExtraView(adContext, materialContainer, extraLP, adModel, (int)(scale * 12), extraView,
                    adClickListener);

        } else {
            actionViewLp.bottomMargin = DensityUtils.dip2px(getContext(), scale * 28);
        }

        // Exposure is tracked on the action button.
        TrackUtils.bindExposure(adContext, 5, adModel, actionView);

        return materialContainer;
    }

    /**
     * Builds a row with a 24 dp icon that has 4 dp rounded corners, followed by a single-line name
     * ellipsized at the end, 8 dp to the right and vertically centred.
     */
    private LinearLayout buildTitleRow() {
        int iconSize = DensityUtils.dip2px(getContext(), scale * 24f);

        LinearLayout titleRow = new LinearLayout(getContext());

        RoundImageView ivIcon = new RoundImageView(getContext(),
                DensityUtils.dip2px(getContext(), scale * 4f));
        ivIcon.setOnADWidgetClickListener(adClickListener);
        titleRow.addView(ivIcon, iconSize, iconSize);
        loadIcon(ivIcon, AdInfoUtil.getIconUrl(adModel));

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 235)));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scale * 12f);
        tvTitle.setMaxLines(1);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setIncludeFontPadding(false);
        tvTitle.setText(AdInfoUtil.getAppName(adModel));
        tvTitle.setText(adModel.getAppInfo().getName());

        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLP.leftMargin = DensityUtils.dip2px(getContext(), scale * 8f);
        titleLP.gravity = Gravity.CENTER_VERTICAL;
        titleRow.addView(tvTitle, titleLP);

        return titleRow;
    }

    /**
     * Builds the round corner button: an icon centred on a shape with rounded corners, whose
     * clicks are forwarded to clickListener. It also stores the button in iconContainer.
     */
    private RelativeLayout buildIconButton() {
        // Despite its name, this 8 dp value is used as the icon's width and height.
        int padding = DensityUtils.dip2px(getContext(), 8 * scale);

        iconContainer = new RelativeLayout(getContext());
        iconContainer.setContentDescription(StringDecoder.decode(new byte[]{}, 29));

        ImageView ivForward = new ImageView(getContext());

        Drawable drawable = BitmapLoader.loadDrawable(getContext(), StringDecryptor.decrypt(new byte[]{}, 250));

        ivForward.setImageDrawable(drawable);

        RelativeLayout.LayoutParams lpIcon = new RelativeLayout.LayoutParams(padding, padding);
        lpIcon.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconContainer.addView(ivForward, lpIcon);

        iconContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        // The corner radius is 12 dp, half of the 24 dp button size set by the caller, which makes
        // the background round.
        int r = DensityUtils.dip2px(getContext(), 12 * scale);
        float[] corners = new float[] {r, r, r, r, r, r, r, r};

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 208)));
        shape.setCornerRadii(corners);

        iconContainer.setBackground(shape);

        return iconContainer;
    }

    @Override
    public int getMaterialContainerHeight() {
        // Height of the media or picture area; it also sets the size of the blurred copy.
        return DensityUtils.dip2px(getContext(), 214.33f * scale);
    }

    @Override
    public int getMaterialContainerWidth() {
        // Width of the card and of its content area; it is also used to size the blurred copy.
        return DensityUtils.dip2px(getContext(), 268 * scale);
    }

    @Override
    public void setBackgroundBitmap(String uri, Bitmap bm) {
        // A null or recycled bitmap skips drawing, and content is then shown only for material
        // type 4.
        if(bm != null && !bm.isRecycled()) {
            // backgroundImage exists only in the picture branch, so the media branch never sets
            // the image here, nor on coverImage.
            if(backgroundImage != null) {
                backgroundImage.setImageBitmap(bm);
                if(coverImage != null) {
                    coverImage.setImageBitmap(bm);
                }
            }
            // The blur source is a copy at one third of the content size; for example, an 804 by
            // 642 px area gives a 268 by 214 px copy.
            Bitmap bm1 = BlurUtil.scaleBitmap(bm, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
            BlurUtil.blur(bm1, 3, 50, new BlurUtil.BlurCallback() {
                @Override
                public void onBlurred(Bitmap bm) {
                    if(contentContainer != null) {
                        ImageView bgImageView = new ImageView(getContext());
                        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        bgImageView.setImageBitmap(bm);
                        // Inserted at index 0 so the blurred image sits behind every other child
                        // of the container.
                        contentContainer.addView(bgImageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    updateContentVisibility(true);
                }

                @Override
                public void onBlurFailed() {
                    // Content is made visible whether the blur succeeds or fails.
                    updateContentVisibility(true);
                }
            });
        } else {
            updateContentVisibility(AdInfoUtil.getMaterialType(adModel) == 4);
        }
    }

    @Override
    public SeparatorView createDivider(Context context) {
        // A separator with 4 dp horizontal and 2 dp vertical padding and white text at size 10.
        SeparatorView v = new SeparatorView(context);
        int hPadding = DensityUtils.dip2px(getContext(), 4);
        int vPadding = DensityUtils.dip2px(getContext(), 2);
        v.setPadding(hPadding, vPadding, hPadding, vPadding);
        v.setTextSizeAndColor(10, Color.WHITE);
        return v;
    }

    @Override
    public int[] getMinSize() {
        // Returns a new two-element array each call, holding 240 and 377.
        int [] size = new int [2];
        size[0]=240;
        size[1]=377;

        return size;
    }

    @Override
    public void showMaterial() {
        // Called both by the wrapper's end callback and from outside; before the animation ends it
        // does nothing.
        if(!animationFinished) {
            return;
        }
        super.showMaterial();
    }

    /**
     * Disabling marks the animation as finished so showMaterial goes through at once, because
     * ClipRevealView sends no end event when it jumps to full progress. Enabling clears the flag
     * so showMaterial waits for the end event.
     */
    public void setAnimationEnable(boolean animationEnabled) {
        if(contentView != null) {
            contentView.setAnimationEnable(animationEnabled);
        }
        animationFinished = !animationEnabled;
    }
}
