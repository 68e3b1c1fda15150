/*
 * Shows an app icon beside a text bubble in a horizontal bar and turns taps on the bar into ad
 * clicks. onTouchEvent records the release coordinates and touch state before passing the event
 * on. The click listener set in the constructor then builds its click event from that release,
 * reports it, and hands it to the download listener. bindAppInfo decides from the ad model whether
 * the text bubble shows at all. The recorded touch state is exposed through the S4View and
 * ClickStatusCallback methods.
 */
package com.vivo.mobilead.unified.base.view.infobar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdSettings;
import com.vivo.ad.model.PackageInfoModel;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ModelUtils;
import com.vivo.mobilead.util.PackageUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class AdInfoView extends LinearLayout implements S4View, ClickStatusCallback {

    private ImageView icon;
    private ViewGroup textContainer;
    private TextView nameText;
    /**
     * Coordinates of the last release, written in onTouchEvent and read by the click listener.
     */
    private float rawX;
    private float rawY;
    private float localX;
    private float localY;
    private String primaryText = StringDecoder.decodeString(new byte[]{}, 87);

    private String secondaryText = StringDecoder.decodeString(new byte[]{}, 33);
    private String tertiaryText = StringDecryptor.decryptString(new byte[]{}, 133);
    /**
     * Holds the press and release points plus the touch flag and time that getTouchTime, isClicked
     * and isTouchable read.
     */
    private final TouchInfo touchInfo = new TouchInfo();
    private AdWidgetClickListener downloadListener;

    public AdInfoView(Context context) {
        this(context, null);
    }

    /**
     * Runs the three-argument constructor first, which installs the click listener, then builds
     * the children. These are a 52×60 dp icon and a 60 dp tall text bubble with 6 dp right
     * padding.
     */
    public AdInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        setOrientation(HORIZONTAL);
        icon = new ImageView(context);
        Bitmap iconBitmap = BitmapLoader.loadBitmap(context, StringDecryptor.decryptString(new byte[]{}, 57));
        icon.setBackground(new BitmapDrawable(context.getResources(), iconBitmap));
        LayoutParams iconParams = new LayoutParams(DensityUtils.dp2px(context, 52), DensityUtils.dp2px(context, 60));
        addView(icon, iconParams);

        textContainer = new FrameLayout(context);
        textContainer.setPadding(0, 0, DensityUtils.dip2px(context, 6), 0);
        Bitmap containerBitmap = BitmapLoader.loadBitmap(context, StringDecryptor.decryptString(new byte[]{}, 100));
        textContainer.setBackground(new BitmapDrawable(context.getResources(), containerBitmap));
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 60));
        addView(textContainer, textParams);

        nameText = new TextView(context);
        nameText.setTextColor(ColorUtils.parseColor(StringDecoder.decodeString(new byte[]{}, 229)));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nameText.setGravity(Gravity.CENTER_VERTICAL);
        // The name is at most 36 dp wide and always takes two lines of 12 dip text, centered in
        // the bubble.
        nameText.setMaxWidth(DensityUtils.dip2px(context, 36));
        nameText.setLines(2);
        FrameLayout.LayoutParams textParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams2.gravity = Gravity.CENTER;
        textContainer.addView(nameText, textParams2);
    }

    /**
     * Builds no child views; the icon and text come only from the chained two-argument
     * constructor.
     */
    public AdInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. Otherwise the click is reported and
                // then passed to the listener, using coordinates stored at ACTION_UP. View
                // performs the click after that release is recorded, so the coordinates belong to
                // this tap.
                if (downloadListener != null) {
                    final AdClickEvent adClickEvent = AdClickEvent
                            .create((int) rawX, (int) rawY, (int) localX, (int) localY,
                                    true, AdConstants.ClickSourceKind.DEFAULT)
                            .setView(v);
                    ClickReporter.report(v, adClickEvent);
                    downloadListener.onAdClick(v, adClickEvent);
                }
            }
        });
    }

    /**
     * Hides the bubble and name on non-vivo phones or with a null model. It also hides them when
     * the app is installed, the ad is virtual, a landing page or download-only, or the settings
     * give no text. It only ever hides these views, so their default visibility is what shows
     * them.
     */
    public void bindAppInfo(AdModel adModel, Context context) {
        if (!SystemUtils.isVivoPhone()) {
            textContainer.setVisibility(GONE);
            nameText.setVisibility(GONE);
            return;
        }
        if (adModel == null) {
            textContainer.setVisibility(GONE);
            nameText.setVisibility(GONE);
            return;
        }
        boolean isInstalled = false;
        // The install check runs only for ads that are neither virtual nor landing. A missing
        // package info is checked as an empty package name.
        if (!adModel.isVirtual() && !adModel.isLanding()) {
            PackageInfoModel packageInfo = adModel.getPackageInfo();
            isInstalled = PackageUtil.isInstalled(context, packageInfo == null ? "" : packageInfo.getPackageName());
        }

        if (isInstalled || adModel.isVirtual() || adModel.isLanding() || adModel.isDownloadOnly()) {
            textContainer.setVisibility(GONE);
            nameText.setVisibility(GONE);
            return;
        }

        String name = "";
        AdSettings adSettings = adModel.getSettings();
        // Text is read only from settings that ModelUtils accepts; otherwise name stays empty and
        // the bubble is hidden.
        if (ModelUtils.isValid(adSettings) && adSettings != null) {
            name = adSettings.getText();
        }
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            textContainer.setVisibility(GONE);
            nameText.setVisibility(GONE);
        }
    }

    public void setDownloadListener(AdWidgetClickListener l) {
        this.downloadListener = l;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        icon.setScaleType(scaleType);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    /**
     * 获取按钮是否被点击
     */
    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    /**
     * 获取当前按钮是否被触摸过
     */
    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    /**
     * Records state and then defers to LinearLayout so the click listener still fires. A cancel
     * marks the view touched with the current time but keeps the previous end point and release
     * coordinates.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press stores only the start point.
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                rawX = event.getRawX();
                rawY = event.getRawY();
                localX = event.getX();
                localY = event.getY();
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        return super.onTouchEvent(event);
    }

}
