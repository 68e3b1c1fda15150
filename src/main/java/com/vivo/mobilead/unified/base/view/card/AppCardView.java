package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdRatingItem;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.ui.widget.RatingBarView;
import com.vivo.ad.ui.widget.style.StyleType;
import com.vivo.ad.view.dialog.AdDialogListener;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.AppInfoView;
import com.vivo.mobilead.unified.base.view.clickable.AdIndexClickView;
import com.vivo.mobilead.unified.base.view.clickable.ClickTrackingOverlay;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ButtonStyleHelper;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.mobilead.util.ViewStyleUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class AppCardView extends RelativeLayout implements View.OnClickListener,
        S1View,ClickStatusCallback {

    private AdModel adModel;

    private Context appContext;

    private AdWidgetClickListener widgetClickListener;

    // 竖版
    private LinearLayout contentLayout;

    private AdIndexClickView iconView;

    private TextView tipText;

    private TextView descText;

    // 评分
    private LinearLayout scoreLayout;

    private RatingBarView ratingBar;

    private TextView scoreText;

    private TextView countText;

    private TextView sizeText;

    private ClickTrackingOverlay clickOverlay;

    private TextView titleText;

    private AppInfoView bottomView;

    // for click
    private int localX = 0;

    private int localY = 0;

    private float downY;

    private int rawX = 0;

    private int rawY = 0;
    private int scene;

    private String hintText = StringDecryptor.decryptString(new byte[]{}, 187);
    private String labelText = StringDecoder.decode(new byte[]{}, 82);
    private String extraText = StringDecryptor.decryptString(new byte[]{}, 185);

    private final TouchInfo touchInfo = new TouchInfo();

    private String highlightSuffix = StringDecoder.decode(new byte[]{}, 173);

    private String appName = "";

    private String sourceId;

    private LinearLayout.LayoutParams descParams;

    private LinearLayout.LayoutParams scoreParams;

    private LinearLayout.LayoutParams titleParams;

    // 首次绘制前应用一次样式
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            ViewStyleUtil.apply(getContext(),
                    adModel, titleText, appName, clickOverlay,
                    AppCardView.this,
                    StyleType.APP_CARD, 2);
            return true;
        }
    };

    public AppCardView(Context context) {
        this(context, null);
    }


    public AppCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 构建竖版样式
     */
    private void initViews(Context context) {
        appContext = context;
        // 构造竖版内容布局
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        // 构建 图标
        iconView = new AdIndexClickView(context, DensityUtils.dip2px(context, 16));
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33f), DensityUtils.dip2px(context, 65.33f));
        iconView.setLayoutParams(linearLayoutParams);
        contentLayout.addView(iconView);

        // 构建 名称
        titleText = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 12);
        titleText.setLayoutParams(titleParams);
        titleText.setMaxWidth(DensityUtils.dip2px(context, 181f));
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setSingleLine();
        titleText.setIncludeFontPadding(false);
        titleText.setTypeface(Typeface.create(StringDecryptor.decryptString(
                new byte[]{}, 27), Typeface.NORMAL));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTextColor(Color.BLACK);
        contentLayout.addView(titleText);


        descText = new TextView(context);
        descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4);
        descText.setLayoutParams(descParams);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        descText.setMaxLines(2);
        descText.setMaxWidth(DensityUtils.dip2px(context, ScreenUtils.isLargeScreen(getContext()) ? 480 : 300));
        descText.setGravity(Gravity.CENTER);
        descText.setIncludeFontPadding(false);
        descText.setTextColor(Color.parseColor(StringDecryptor.decryptString(
                new byte[]{}, 253)));
        contentLayout.addView(descText);

        tipText = new TextView(getContext());
        LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paras.gravity = Gravity.CENTER;
        paras.topMargin = DensityUtils.dip2px(getContext(), 8f);
        paras.bottomMargin = DensityUtils.dip2px(getContext(), 8f);
        tipText.setLayoutParams(paras);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tipText.setLines(1);
        tipText.setEllipsize(TextUtils.TruncateAt.END);
        tipText.setTypeface(Typeface.DEFAULT_BOLD);
        tipText.setPadding(DensityUtils.dip2px(getContext(), 10F), 0, DensityUtils.dip2px(getContext(), 10F), 0);
        tipText.setVisibility(View.GONE);
        contentLayout.addView(tipText, paras);


        // score
        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreLayout.setLayoutParams(scoreParams);
        contentLayout.addView(scoreLayout, scoreParams);

        ratingBar = new RatingBarView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dip2px(getContext(), 3f), 0, 0, 0);


        scoreText = new TextView(getContext());
        scoreText.setTextColor(Color.parseColor(StringDecryptor.decryptString(
                new byte[]{}, 45)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        scoreLayout.addView(ratingBar);
        scoreLayout.addView(scoreText, layoutParams);

        View line = new View(context);
        View line2 = new View(context);
        LinearLayout.LayoutParams linePara = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8));
        linePara.leftMargin = DensityUtils.dip2px(context, 5);
        linePara.rightMargin = DensityUtils.dip2px(context, 5);
        line.setLayoutParams(linePara);
        line.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 58)));
        line2.setLayoutParams(linePara);
        line2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 176)));
        countText = new TextView(context);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        countText.setTextColor(Color.parseColor(StringDecryptor.decryptString(
                new byte[]{}, 46)));
        Drawable d = BitmapLoader.loadDrawable(context, StringDecryptor.decryptString(
                new byte[]{}, 178));
        if (d != null) {
            d.setBounds(0, 0, DensityUtils.dip2px(context, d.getMinimumWidth()), DensityUtils.dip2px(context, d.getIntrinsicHeight()));

            countText.setCompoundDrawables(d, null, null, null);
            countText.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5f));
        }
        scoreLayout.addView(line);
        scoreLayout.addView(countText);

        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeText.setTextColor(Color.parseColor(StringDecryptor.decryptString(
                new byte[]{}, 217)));
        scoreLayout.addView(line2);
        scoreLayout.addView(sizeText);

        clickOverlay = new ClickTrackingOverlay(context);
        if (ScreenUtils.isLargeScreen(context)) {
            clickOverlay.useLargeStyle();
        } else {
            clickOverlay.useDefaultStyle();
        }
        clickOverlay.setScrollClcikEnable(false);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
        buttonParams.bottomMargin = DensityUtils.dip2px(getContext(), 12f);
        contentLayout.addView(clickOverlay, buttonParams);

        bottomView = new AppInfoView(context);
        contentLayout.addView(bottomView);

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(contentLayout, layoutParam);

        setOnClickListener(this);

    }

    public void bind(@NonNull AdModel model, String sourceId) {
        this.adModel = model;
        this.sourceId = sourceId;
        Bitmap bitmap = null;
        String iconUri = AdInfoUtil.getIconUrl(model);
        if (!TextUtils.isEmpty(iconUri) && iconUri.endsWith(StringDecoder.decode(new byte[]{}, 186))) {
            ImageLoader.getInstance().load(iconUri, new ImageLoadCallback() {
                @Override
                public void onFileLoaded(String url, final byte[] data, final File file) {
                    super.onFileLoaded(url, data, file);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.loadImage(data, file);
                        }
                    });
                }
            });
        } else {
            bitmap = DiskCache.getInstance().decodeBitmap(iconUri);
        }
        iconView.setImageBitmap(bitmap);

        // 处理appName
        appName = AdInfoUtil.getAppName(model);
        if (AdTypeUtils.isAppAd(model)) {
            PromotedAppInfo adExtraInfo = model.getExtraInfo();
            if (adExtraInfo != null) {
                appName = adExtraInfo.getAppName();
            }
        }
        // 设置 title
        titleText.setText(appName);

        descText.setText(AdInfoUtil.getDescription(model));

        float score = -1;
        String downloadcount = "";
        long size = 0;
        // 应用评分
        PromotedAppInfo adExtraInfo = model.getExtraInfo();
        if (adExtraInfo != null) {
            score = adExtraInfo.getScore();
            downloadcount = adExtraInfo.getDownloadCount();
            size = adExtraInfo.getSize();
        }

        // 应用评分
        if (AdTypeUtils.isAppAd(model)) {
            if (score == -1) {
                setScoreVisible(false);
            } else {
                setScoreVisible(true);
                ratingBar.setRating(score);
                setAppTextScore(score);
                countText.setText(downloadcount);
                try {
                    sizeText.setText((size / 1024) + StringDecoder.decode(new byte[]{}, 87));
                } catch (Exception e) {
                }
            }
        } else {
            setScoreVisible(false);
        }

        clickOverlay.setText(model);
        ButtonStyleHelper.applyStyle(getContext(), scene, model, clickOverlay);

        bottomView.bind(model, true, this.sourceId);
        bottomView.updateInfo(model, sourceId);

        if (ScreenUtils.isLargeScreen(appContext)) {
            bottomView.useLargeLayout();
        } else {
            bottomView.useDefaultLayout();
        }
    }


    public void bindTip(AdModel model) {
        if (model.getAdConfig() != null && model.getAdConfig().getTipItems() != null) {
            List<AdRatingItem> items = model.getAdConfig().getTipItems();
            //列表未返回
            if (items != null && items.size() > 0) {
                AdRatingItem ele = items.get(0);
                //返回列表，但内部元素为空
                if (ele == null || ele.getText() == null || ele.getText().isEmpty()) {
                    return;
                }
                String tip = ele.getText();

                if (model.getExtraInfo() != null && model.getAdConfig() != null) {
                    if (PackageUtil.isInstalled(getContext(), model.getExtraInfo().getPackageName())) {
                        tip = StringDecoder.decode(new byte[]{}, 27);
                        ele.setType(10);
                        ele.setText(StringDecryptor.decryptString(
                                new byte[]{}, 16));
                    }
                }

                if (!tip.contains(highlightSuffix)) {
                    tip += highlightSuffix;
                }
                SpannableStringBuilder style = new SpannableStringBuilder(tip);

                int k2tmIndex = tip.indexOf(highlightSuffix);
                if (k2tmIndex != -1) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(
                                    StringDecoder.decode(new byte[]{}, 253))),
                            0, k2tmIndex, 33);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(
                                    StringDecryptor.decryptString(
                                            new byte[]{}, 227))),
                            k2tmIndex, k2tmIndex + 2, 33);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(
                            StringDecryptor.decryptString(
                                    new byte[]{}, 68))),
                            k2tmIndex + 2, tip.length(), 33);
                    tipText.setText(style);

                    tipText.setVisibility(View.VISIBLE);
                    descText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示默认的文本说明
     */
    public void showDefaultTip() {
        CharSequence text = StringUtil.concat(StringDecryptor.decryptString(
                new byte[]{}, 4),
                StringDecoder.decode(new byte[]{}, 27),
                StringDecryptor.decryptString(
                        new byte[]{}, 254),
                StringDecoder.decode(new byte[]{}, 66));

        tipText.setText(text);

        tipText.setVisibility(View.VISIBLE);
        descText.setVisibility(View.GONE);

    }

    /**
     * 设置App评分
     */
    private void setAppTextScore(float score) {
        score = Math.round(10 * score) / 10f;
        if (score < 4) {
            score = 4;
        }
        if (scoreText != null) {
            scoreText.setText(String.valueOf(score));
        }
    }

    private void setScoreVisible(boolean visibility) {
        if (visibility) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) ev.getRawX();
            rawY = (int) ev.getRawY();
            localX = (int) ev.getX();
            localY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onClick(View view) {
        if (widgetClickListener != null) {
            AdClickEvent event1 = AdClickEvent.create(rawX, rawY, localX, localY, false, AdConstants.ClickSourceKind.CARD)
                    .setView(view);
            ClickReporter.report(view, event1);
            widgetClickListener.onAdClick(view, event1);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                if (Math.abs(event.getY() - downY) > 1) {
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    public void setDialogListener(AdDialogListener listener) {

    }

    public void setBgClick(AdWidgetClickListener listener) {
        widgetClickListener = listener;
        iconView.setOnADWidgetClickListener(listener);
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        if (clickOverlay != null) {
            clickOverlay.setOnADWidgetClickListener(listener);
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

}
