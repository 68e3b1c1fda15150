/*
 * Presenter for the landing overlay, which works on a tree of named virtual views. bindViews first
 * resolves the banner, background, web component, popup, click, rating, name and icon views by
 * name. setData then stores the ad and, for some material types, starts loading and blurring a
 * cover image in the background. The blur callback writes backgroundBitmap, and showBackground
 * reads it later, falling back to the disk-cached cover or a bundled bitmap when no blurred image
 * is ready. The other methods switch which views show, fill them from the ad model, or forward web
 * calls to the bound WebComponent, doing nothing when that view was not found.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.lottie.ActionView;
import com.vivo.mobilead.unified.base.lottie.RatingView;
import com.vivo.mobilead.unified.base.lottie.WebComponent;
import com.vivo.mobilead.unified.base.view.card.RewardVideoView;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.BlurUtil;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 落地页的控制类（逻辑层），负责落地页视图的绑定、显示/隐藏、背景图片加载与数据填充。
 */
public class OverlayPresenter {

    private Context context;

    private AdModel adModel;

    /**
     * 落地页的webView
     */
    private WebComponent webView;

    private ViewBase backgroundView;
    private ViewBase bannerView;
    private NativeImage coverImage;
    /**
     * Public so callers can reach the click area directly; it is assigned only when the looked-up
     * view is a NativeText.
     */
    public NativeText clickView;
    private NativeText descriptionText;
    private ActionView actionView;
    private RatingView ratingView;
    private NativeText scoreText;
    private NativeText nameText;
    private NativeImage iconImage;
    private ViewBase footerView;
    /**
     * sourceId, backUrlInfo, adPosition and adType are held from setData only so loadWebView can
     * pass them to the web component later.
     */
    private String sourceId;
    private BackUrlInfo backUrlInfo;
    private int adPosition;
    private int adType;

    public OverlayPresenter(Context context) {
        this.context = context;
    }

    /**
     * 填充View数据
     */
    public void fillViews(Context context) {
        // Without a model, no view is filled or hidden, so the template's own content stays as it
        // is.
        if (adModel == null) {
            return;
        }

        // With extra app info, the rating, name and icon are filled in; without it, those views
        // and the footer are all hidden instead.
        PromotedAppInfo adExtraInfo2 = adModel.getAdExtraInfo();
        if (adExtraInfo2 != null) {
            //评分
            float score = 5;
            if (adExtraInfo2 != null) {
                score = adExtraInfo2.getScore();
                // The score is clamped to the range 4 to 5: for example 3.2 becomes 4, 5.6 becomes
                // 5, and 4.3 stays 4.3.
                if (score < 4) {
                    score = 4;
                }

                if (score > 5) {
                    score = 5f;
                }
            } else {
                score = 4f;
            }

            if (ratingView != null) {
                ratingView.setRating(score);
            }

            if (scoreText != null) {
                // Text is only written when the template left it empty, so preset template text
                // wins over the computed score.
                if (com.vivo.advv.TextUtils.isEmpty(scoreText.getText())) {
                    scoreText.setText(String.valueOf(score));
                }
            }

            //名称
            if (nameText != null) {
                if (com.vivo.advv.TextUtils.isEmpty(nameText.getText())) {
                    String adTitle = adExtraInfo2.getTitle();
                    if (!com.vivo.advv.TextUtils.isEmpty(adTitle)) {
                        // The title gets a fixed suffix appended, and the name is left untouched
                        // when the title is empty.
                        nameText.setText(adTitle + StringDecryptor.decryptString(new byte[]{}, 197));
                    }
                }
            }

            //设置图标
            if (iconImage != null) {
                // A bundled default icon is used only when the template gave no image source; it
                // is loaded with the context passed to this method, not the stored one.
                if (com.vivo.advv.TextUtils.isEmpty(iconImage.getSrc())) {
                    Drawable defaultIcon = BitmapLoader.loadDrawable(context, StringDecoder.decode(new byte[]{}, 18));
                    iconImage.setImageDrawable(defaultIcon, true);
                }
            }
        } else {
            if (ratingView != null) {
                // This uses the same visibility value that hideBanner uses to hide the banner.
                ratingView.setVisibility(2);
            }

            if (scoreText != null) {
                scoreText.setVisibility(2);
            }

            if (footerView != null) {
                footerView.setVisibility(2);
            }

            if (nameText != null) {
                nameText.setVisibility(2);
            }

            if (iconImage != null) {
                iconImage.setVisibility(2);
            }
        }


    }

    /**
     * 显示背景纯色+Banner的布局
     */
    public void showBackground() {
        // The banner and background get value 1, the value isBannerVisible treats as showing, and
        // the web component is hidden.
        if (bannerView != null) {
            bannerView.setVisibility(1);
        }

        if (backgroundView != null) {
            backgroundView.setVisibility(1);
        }

        if (webView != null) {
            webView.setVisibility(2);
        }

        //显示背景，开始查找bitmap
        AdMaterial adMaterial = adModel.getAdMaterial();
        String coverUrl = "";
        if (adMaterial != null) {
            coverUrl = adMaterial.getCoverUrl();
        }

        Bitmap blurredBitmap;
        // Priority order: the blurred bitmap from blurBackground if it is still usable, then the
        // unblurred cover decoded from disk cache, then a bundled bitmap.
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            if (!TextUtils.isEmpty(coverUrl)) {
                blurredBitmap = DiskCache.getInstance().decodeBitmap(coverUrl);
            } else {
                blurredBitmap = null;
            }


            if (blurredBitmap == null) {
                blurredBitmap = BitmapLoader.loadBitmap(context, StringDecryptor.decryptString(new byte[]{}, 139));
            }
        } else {
            blurredBitmap = backgroundBitmap;
        }

        Paint paint = null;
        // A bitmap whose shape matches the screen is tiled through a REPEAT shader, and any other
        // bitmap is set as a plain image. For example, 1080x1920 in portrait is tiled, while
        // 1920x1080 in portrait is set as an image; a square bitmap matches either orientation.
        if (blurredBitmap != null) {
            if (ScreenUtils.isPortrait(context)) {
                if (blurredBitmap.getHeight() >= blurredBitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(blurredBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            } else {
                if (blurredBitmap.getHeight() <= blurredBitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(blurredBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }

            // Nothing is applied when there is no background view, and nothing is applied when
            // every bitmap source returned null.
            if (backgroundView != null) {
                if (paint != null) {
                    backgroundView.setShaderPaint(paint);
                } else {
                    backgroundView.setBackgroundImg(blurredBitmap);
                }
            }
        }
    }

    /**
     * A null tree returns at once. Each field is set only when a view with that name exists and
     * has the expected type, so fields that were not found keep their earlier values, which is
     * null on first use.
     */
    public void bindViews(final RewardVideoView rewardVideoView, ViewBase lightInteractionView) {
        if (lightInteractionView == null) {
            return;
        }

        bannerView = lightInteractionView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 157));
        backgroundView = lightInteractionView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 72));
        if (bannerView != null) {
            // Banner and background start at value 0, which differs from the 1 and 2 used by the
            // show and hide methods.
            bannerView.setVisibility(0);
        }

        if (backgroundView != null) {
            backgroundView.setVisibility(0);
        }

        ViewBase webBase = lightInteractionView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 28));
        if (webBase instanceof WebComponent) {
            webView = (WebComponent) webBase;
        }

        // Description, cover and tag are looked up inside the popup container rather than the
        // whole tree, so they are skipped entirely when the container is missing.
        ViewBase popupContainer = lightInteractionView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 101));
        if (popupContainer != null) {
            ViewBase textBase = popupContainer.findViewBaseByName(StringDecoder.decode(new byte[]{}, 182));
            if (textBase instanceof NativeText) {
                descriptionText = (NativeText) textBase;
            }

            final ViewBase imageBase = popupContainer.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 130));
            if (imageBase instanceof NativeImage) {
                coverImage = (NativeImage) imageBase;
            }

            final ViewBase tagBase = popupContainer.findViewBaseByName(StringDecoder.decode(new byte[]{}, 160));
            if (tagBase != null) {
                // The tag inside the popup is always hidden once it is found.
                tagBase.setVisibility(2);
            }
        }

        ViewBase clickBase = lightInteractionView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 177));
        if (clickBase instanceof NativeText) {
            final NativeText clickText = (NativeText) clickBase;
            clickView = clickText;
            View nativeView = clickText.getNativeView();
            if (nativeView != null) {
                // Clickability is checked again on every event. Consuming ACTION_DOWN lets this
                // listener receive the matching ACTION_UP, which then calls handleBack. When the
                // text is not clickable, returning false leaves the events to the view's own
                // handling.
                nativeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        boolean canClick = clickText.isClickable() || clickText.isClick2();

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (canClick) {
                                return true;
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (canClick) {
                                if (rewardVideoView != null) {
                                    rewardVideoView.handleBack();
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }

            if (com.vivo.advv.TextUtils.isEmpty(clickText.getText())) {
                // The default label is only set when the template left the text empty.
                clickText.setText(StringDecryptor.decryptString(new byte[]{}, 75));
            }
        }

        final ViewBase actionBase = lightInteractionView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 238));
        if (actionBase instanceof ActionView) {
            actionView = (ActionView) actionBase;
        }

        final ViewBase ratingBase = lightInteractionView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 221));
        if (ratingBase instanceof RatingView) {
            ratingView = (RatingView) ratingBase;
        }

        final ViewBase scoreBase = lightInteractionView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 82));
        if (scoreBase instanceof NativeText) {
            scoreText = (NativeText) scoreBase;
        }

        final ViewBase nameBase = lightInteractionView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 74));
        if (nameBase instanceof NativeText) {
            nameText = (NativeText) nameBase;
        }

        final ViewBase iconBase = lightInteractionView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 207));
        if (iconBase instanceof NativeImage) {
            iconImage = (NativeImage)iconBase;
        }

        footerView = lightInteractionView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 101));
    }

    /**
     * @return 返回Banner是否正在展示，正在展示则为true
     */
    public boolean isBannerVisible() {
        // This is true only when the banner was bound and currently has visibility value 1.
        if (bannerView != null && bannerView.getVisibility() == 1) {
            return true;
        }

        return false;
    }

    /**
     * @return 返回点击区域的view是否正在展示，正在展示则为true
     */
    public boolean isClickViewVisible() {
        // This uses the same rule as isBannerVisible, applied to the click text view.
        if (clickView != null && clickView.getVisibility() == 1) {
            return true;
        }

        return false;
    }

    /**
     * 隐藏banner
     */
    public void hideBanner() {
        if (this.bannerView != null) {
            this.bannerView.setVisibility(2);
        }
    }

    /**
     * 显示webView的方法
     */
    public void showWeb() {
        // Unlike showBackground, this hides the background and shows the web component; display
        // mode 0 is set before startShow.
        if (this.bannerView != null) {
            this.bannerView.setVisibility(1);
        }

        if (this.backgroundView != null) {
            this.backgroundView.setVisibility(2);
        }

        if (this.webView != null) {
            this.webView.setVisibility(1);
            this.webView.setDisplayMode(0);
            this.webView.startShow();
        }
    }

    /**
     * A null bitmap hides the cover instead of clearing it, and an empty title leaves the existing
     * description text in place.
     */
    public void setCoverAndDescription(String title, Bitmap bitmap) {
        if (bitmap != null) {
            if (this.coverImage != null) {
                this.coverImage.setBitmap(bitmap);
            }
        } else {
            if (this.coverImage != null) {
                this.coverImage.setVisibility(2);
            }
        }

        if (this.descriptionText != null) {
            if (!TextUtils.isEmpty(title)) {
                this.descriptionText.setText(title);
            }
        }
    }

    /**
     * This setter and the ones after it only forward to the web component, so they do nothing when
     * bindViews did not find one and must be called after bindViews.
     */
    public void setWebScrollable(boolean scroll) {
        if (this.webView != null) {
            this.webView.setScrollable(scroll);
        }
    }

    public void setWebCallback(WebCallback callback) {
        if (this.webView != null) {
            this.webView.setCallback(callback);
        }
    }

    public void setWebFromType(int fromType) {
        if (this.webView != null) {
            this.webView.setFromType(fromType);
        }
    }

    public void setWebCloseable(boolean closeable) {
        if (webView != null) {
            webView.setCloseable(closeable);
        }
    }

    public void setWebSoundEnabled(boolean isEnable) {
        if (webView != null) {
            webView.setSoundEnabled(isEnable);
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.pause();
        }
    }

    /**
     * Written only by the blur callback and read by showBackground; it stays null until a blur
     * succeeds.
     */
    private Bitmap backgroundBitmap;

    /**
     * The values passed here are the ones stored by setData; before setData they are still null or
     * 0.
     */
    public void loadWebView() {
        if (webView != null) {
            webView.loadWeb(adModel, sourceId, backUrlInfo, adPosition, adType);
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.resume();
        }
    }

    /**
     * adModel must be non-null, because it is dereferenced on the next line.
     */
    public void setData(AdModel adModel, String sourceId, BackUrlInfo backUrlInfo, int adPosition, int adType) {
        this.adModel = adModel;
        adModel.getAdConfig();
        this.backUrlInfo = backUrlInfo;
        this.sourceId = sourceId;
        this.adPosition = adPosition;
        this.adType = adType;
        //准备背景图
        loadBackgroundImage();
    }

    public void bindActionView() {
        if (actionView != null) {
            actionView.bindAd(adModel);
        }
    }

    public void showClickView() {
        if (clickView != null) {
            clickView.setVisibility(1);
        }
    }

    public void displayClickView() {
        if (clickView != null) {
            clickView.setVisibility(1);
        }
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * A fetch starts only when the model has no background image of its own.
     */
    private void loadBackgroundImage() {
        //没有值的话去拉一张并且处理
        if (TextUtils.isEmpty(adModel.getBackgroundImage())) {
            fetchBackgroundImage(adModel);
        }
    }

    private void fetchBackgroundImage(AdModel adModel) {
        int materialType = adModel.getMaterialType();
        AdMaterial adMaterial = adModel.getAdMaterial();
        if (adMaterial == null) {
            return;
        }

        String coverUrl = adMaterial.getCoverUrl();

        // Only material types 2, 8 and 12 get a blurred background; for the others, showBackground
        // falls back to the cover or the bundled bitmap.
        if (materialType == 2 || materialType == 8 || materialType == 12) {
            if (adModel.shouldDownloadImage()) {
                // When a download is wanted, the cover is loaded asynchronously through
                // ImageLoader; otherwise it is decoded synchronously from the disk cache, which
                // may give null.
                ImageLoader.getInstance().load(coverUrl, new ImageLoadCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        blurBackground(bitmap);
                    }
                });
            } else {
                //先去磁盘中取
                Bitmap originBitmap = DiskCache.getInstance().decodeBitmap(coverUrl);
                blurBackground(originBitmap);
            }
        }
    }

    private void blurBackground(Bitmap originBitmap) {
        //判断是否符合进行处理的条件
        if (originBitmap == null || originBitmap.isRecycled()) return;

        // Blurring is skipped when extra info is missing or its blur flag is 0.
        if (this.adModel.getAdExtraInfo() == null) return;

        if (this.adModel.getAdExtraInfo().getBlurFlag() == 0) return;

        // The orientation rule matches showBackground: in portrait the width must not exceed the
        // height, so 720x1280 passes, and in landscape the reverse must hold.
        boolean matchScreen = true;
        if (ScreenUtils.isPortrait(context)) {
            matchScreen = originBitmap.getWidth() <= originBitmap.getHeight();
        } else {
            matchScreen = originBitmap.getWidth() >= originBitmap.getHeight();
        }

        if (matchScreen) {
            //进行处理 适配屏幕
            BlurUtil.blur(originBitmap, 1.0f, 20, new BlurUtil.BlurCallback() {
                @Override
                public void onBlurred(Bitmap bitmap) {
                    // A result that arrives after the hosting Activity started finishing is
                    // dropped; a context that is not an Activity never counts as finished.
                    if (isActivityFinished(getContext(OverlayPresenter.this))) {
                        //页面已关闭则不再处理
                        return;
                    }

                    if (bitmap == null || bitmap.isRecycled()) {
                        return;
                    }

                    // The bitmap is only stored and not pushed to any view; it takes effect on the
                    // next showBackground call.
                    backgroundBitmap = bitmap;

                }

                @Override
                public void onBlurFailed() {
                    // On failure backgroundBitmap keeps its previous value, so showBackground
                    // falls back to the other bitmap sources.
                    LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 248), StringDecryptor.decryptString(new byte[]{}, 35));
                }
            });
        }
    }

    /**
     * Contexts that are not Activities always report false.
     */
    private boolean isActivityFinished(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }

        return false;
    }

    /**
     * The anonymous blur callback reaches the presenter's context through this accessor.
     */
    private Context getContext(OverlayPresenter overlayController) {
        return overlayController.context;
    }
}
