/*
 * Builds a floating ad and turns touches on it into ad clicks. The ad is a Lottie animation loaded
 * from a disk-cached file, centered in a translucent black container that callers fetch with
 * getContainer. Views exist only when the constructor gets a valid ad whose secondary asset is
 * cached; otherwise contentView and container stay null. One touch listener feeds positions to the
 * TouchHandler and signals press start and end through a main-thread Handler and a press counter.
 * On release it either dispatches a scored swipe to the ClickDispatcher or reports a tap to the
 * AdWidgetClickListener. setIgnoreTouch mutes both this listener and the optional shake detection.
 */
package com.vivo.mobilead.unified.base.view.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdSettings;
import com.vivo.ad.model.AdStyle;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.ad.view.AdContainerView;
import com.vivo.ad.view.LottieAnimationView;
import com.vivo.ad.view.ShakeManager;
import com.vivo.ad.view.TouchGestureHelper;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.interaction.ClickDispatcher;
import com.vivo.mobilead.unified.base.view.interaction.TouchHandler;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.PackageUtil;

import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecryptor;

public class FenmeNixView {
    /**
     * 广告的上下文
     */
    public Context context;
    /**
     * 广告的数据模型
     */
    private AdInfo layerInfo;
    /**
     * 广告内容的视图
     */
    public View contentView;
    /**
     * contentView的父容器
     */
    private AdContainerView container;
    /**
     * 点击事件监听接口
     */
    public AdWidgetClickListener adListener;
    /**
     * 按压状态的延时消息处理
     */
    private Handler handler;
    /**
     * 点击事件计数器
     */
    private AtomicInteger clickCounter;
    /**
     * 点击事件处理的代理对象
     */
    private TouchHandler touchHandler;
    /**
     * Created only when the ad enables shake; getShakeThreshold and getShakeIntensity return 0
     * while it is null.
     */
    private ShakeManager shakeManager;
    /**
     * Registered as the shake manager's listener. It gets the ignoreTouch value at creation and
     * later changes only through setIgnoreTouch.
     */
    private TouchGestureHelper shakeDetector;
    /**
     * 是否忽略触摸事件
     */
    private boolean ignoreTouch;
    /**
     * 点击距离阈值
     */
    private double clickDistanceThreshold;
    /**
     * 浮动广告的回调接口
     */
    private SpeedupListener callback;
    /**
     * Receives scored swipe clicks from the touch listener. When it is null, a valid swipe is
     * still consumed but nothing is reported.
     */
    private ClickDispatcher dispatcher;

    // 关闭按钮视图
    private ImageView closeButton;

    /**
     * Views are built only when adInfo is non-null, valid and the disk cache holds its secondary
     * asset. If adInfo is null, layerInfo also stays null, so getScore returns 0.
     */
    public FenmeNixView(Context context, AdModel adModel, int index, AdWidgetClickListener adListener, AdInfo adInfo,
                       ClickDispatcher clickDispatcher) {
        this.context = context;
        this.adListener = adListener;
        this.dispatcher = clickDispatcher;
        if (adInfo != null) {
            this.layerInfo = adInfo;
            if (adInfo.isValid()) {
                if (DiskCache.getInstance().hasSecondary(adInfo.getId())) {
                    setupAdView(adInfo, adModel);
                }
            }
        }
    }

    /**
     * These static accessors let the anonymous listeners below read private state through the
     * outer instance. Each reads the field at call time, so handler and clickCounter are null
     * until prepareHandler has run.
     */
    public static SpeedupListener getCallback(FenmeNixView view) {
        return view.callback;
    }

    public static boolean isIgnoreTouch(FenmeNixView view) {
        return view.ignoreTouch;
    }

    public static void prepareHandler(FenmeNixView view) {
        view.initHandler();
    }

    public static AtomicInteger getClickCounter(FenmeNixView view) {
        return view.clickCounter;
    }

    public static Handler getHandler(FenmeNixView view) {
        return view.handler;
    }

    public static TouchHandler getTouchHandler(FenmeNixView view) {
        return view.touchHandler;
    }

    public static double getClickDistanceThreshold(FenmeNixView view) {
        return view.clickDistanceThreshold;
    }

    public static ClickDispatcher getClickDispatcher(FenmeNixView view) {
        return view.dispatcher;
    }

    /**
     * Creates the press counter and the main-looper Handler once. Later calls return early, so a
     * counter already in use is never reset.
     */
    private void initHandler() {
        if (handler != null) {
            return;
        }
        clickCounter = new AtomicInteger();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (callback != null) {
                    // Message 0 is posted 200 ms after a press starts and maps to onSpeedupStart;
                    // any other message, here 1, maps to onSpeedupEnd. With no callback set, the
                    // message is dropped.
                    if (msg.what == 0) {
                        callback.onSpeedupStart(contentView);
                    } else {
                        callback.onSpeedupEnd(contentView);
                    }
                }
            }
        };
    }

    public void setCallback(SpeedupListener speedupListener) {
        this.callback = speedupListener;
    }

    public void setTouchHandler(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    /**
     * Asks the TouchHandler to score the recorded gesture for this ad. Returns 0 when no handler
     * is set or the constructor got no ad info.
     */
    public double getScore() {
        if (touchHandler != null && layerInfo != null && context != null) {
            return touchHandler.getScore(layerInfo);
        }
        return 0;
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public double getShakeThreshold() {
        return shakeManager != null ? shakeManager.getThreshold() : 0;
    }

    /**
     * 当前contentView是否不是动画视图
     */
    public boolean isNonVideoView() {
        // Also true before setup or when setup was skipped, because instanceof is false for a null
        // contentView.
        return !(contentView instanceof LottieAnimationView);
    }

    /**
     * 从父布局中移除容器
     */
    public void removeContainer() {
        // The container is removed only while it is still a child of a ViewGroup parent, and
        // exceptions are swallowed, so a second call does nothing.
        if (container == null) {
            return;
        }
        try {
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) parent;
                int index = p.indexOfChild(container);
                if (index >= 0) {
                    p.removeView(container);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * 设置广告展示的View
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupAdView(AdInfo adInfo, AdModel adModel) {
        // Any exception aborts setup silently and leaves the fields assigned so far in place, such
        // as a contentView without layout params.
        try {
            contentView = new LottieAnimationView(context);
            contentView.setId(ViewIdUtil.generateViewId());
            container = new AdContainerView(context);
            ClickBinder.bind(dispatcher, adInfo, context, this);
            final LottieAnimationView lottieView = (LottieAnimationView) contentView;
            lottieView.loadAnimation(DiskCache.getInstance().getSecondaryPath(context, adInfo.getId()),
                    adInfo.getId());
            // Type 7 plays the animation once; every other type loops.
            if (adInfo.getType() == 7) {
                lottieView.loop(false);
            } else {
                lottieView.loop(true);
            }
            TextDelegate textDelegate = new TextDelegate(lottieView);
            lottieView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);
            // Slide ads use a 5 px release distance and others use 24 px; the listener treats
            // longer movement as a swipe. Example: a press at (100,100) and a release at (103,104)
            // give distance 5, which is not above 5, so even a slide ad takes the tap branch.
            if (adInfo.getType() == AdInfo.TYPE_SLIDE) {
                clickDistanceThreshold = 5.0;
            } else {
                clickDistanceThreshold = 24.0;
            }

            MaterialInfo materialInfo = adInfo.getMaterialInfo();
            MaterialInfo positionInfo = adInfo.getPositionInfo();
            AdStyle adStyle = adInfo.getStyle();
            float displayModule = DensityUtils.getModules(context);
            float floatViewXModule = DensityUtils.getFloatViewXModules(context);
            float floatViewYModule = DensityUtils.getFloatViewYModules(context);

            // 应用屏幕尺寸系数
            materialInfo.applyModules(displayModule);
            // Position is scaled per axis, while material size and style use one display factor;
            // the layout params below read these scaled values.
            positionInfo.applyXModules(floatViewXModule);
            positionInfo.applyYModules(floatViewYModule);
            if (adStyle != null) {
                adStyle.applyModules(displayModule);
            }
            lottieView.setType(adInfo.getType());
            // The listener returns false only while ignoreTouch is set, so the event passes on; in
            // every other case it consumes the event.
            container.setOnTouchListener(new View.OnTouchListener() {
                // Press position in screen coordinates, kept across one gesture so the release can
                // measure travel.
                public float downX;
                public float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isIgnoreTouch(FenmeNixView.this)) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // For delayed-click ads, only a press that finds the counter at 0 raises
                        // it to 1 and schedules press-start after 200 ms.
                        if (adInfo.isDelayedClick()) {
                            prepareHandler(FenmeNixView.this);
                            if (getClickCounter(FenmeNixView.this).get() == 0) {
                                getClickCounter(FenmeNixView.this).incrementAndGet();
                                getHandler(FenmeNixView.this).sendEmptyMessageDelayed(0, 200L);
                            }
                        }
                        if (getTouchHandler(FenmeNixView.this) != null) {
                            // Each new press clears the TouchHandler's previous track before the
                            // start point is recorded.
                            getTouchHandler(FenmeNixView.this).reset();
                            getTouchHandler(FenmeNixView.this).onTouchPosition(new Pair<>(downX, downY));
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        final float upX = event.getRawX();
                        final float upY = event.getRawY();
                        if (getTouchHandler(FenmeNixView.this) != null) {
                            getTouchHandler(FenmeNixView.this).onTouchPosition(new Pair<>(upX, upY));
                        }
                        if (adInfo.isDelayedClick()) {
                            // When the counter drops back to 0, the pending press-start is removed
                            // and press-end is sent at once, so a tap shorter than 200 ms yields
                            // only onSpeedupEnd.
                            if (getClickCounter(FenmeNixView.this).decrementAndGet() == 0) {
                                getHandler(FenmeNixView.this).removeMessages(0);
                                getHandler(FenmeNixView.this).sendEmptyMessage(1);
                            }
                        }
                        double distance = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY,
                                2));
                        // Movement counts as a swipe only when the ad enables distance checking;
                        // otherwise every release goes to the tap branch.
                        if (adInfo.isDistanceChecked() && distance > getClickDistanceThreshold(FenmeNixView.this)) {
                            if (getTouchHandler(FenmeNixView.this) != null) {
                                double score = getTouchHandler(FenmeNixView.this).getScore(adInfo);
                                // With an invalid score nothing is reported, and the final return
                                // still consumes the event.
                                if (getTouchHandler(FenmeNixView.this).isScoreValid(score)) {
                                    int clickType = -1;
                                    // Slide-type ads are marked clicked and then dispatched with
                                    // click type 1 only if isScoreBelow(ratio) holds; otherwise
                                    // the release is consumed without dispatch. Other types
                                    // dispatch with click type -1.
                                    if (adInfo.isSlideType(adInfo.getType())) {
                                        adInfo.markClicked();
                                        double ratio = getTouchHandler(FenmeNixView.this).getRatio(adInfo);
                                        if (getTouchHandler(FenmeNixView.this).isScoreBelow(ratio)) {
                                            clickType = 1;
                                        } else {
                                            return true;
                                        }
                                    }
                                    if (getClickDispatcher(FenmeNixView.this) != null) {
                                        AdClickEvent event1 = new AdClickEvent().setClickType(clickType)
                                                .setScore(score).setRawX((int) event.getRawX())
                                                .setRawY((int) event.getRawY()).setLocalX((int) event.getX())
                                                .setLocalY((int) event.getY()).setView(v);
                                        getClickDispatcher(FenmeNixView.this).dispatch(v, event1);
                                    }
                                    return true;
                                }
                            }
                        } else {
                            // Taps are reported only for ads that allow direct clicks. They go to
                            // adListener with success false and the default source, not to the
                            // ClickDispatcher.
                            if (!adInfo.isDirectClick()) {
                                return true;
                            }
                            if (adListener != null) {
                                AdClickEvent event1 = new AdClickEvent().setRawX((int) event.getRawX())
                                        .setRawY((int) event.getRawY()).setLocalX((int) event.getX())
                                        .setLocalY((int) event.getY()).setSuccess(false)
                                        .setSource(AdConstants.ClickSourceKind.DEFAULT).setView(v);
                                adListener.onAdClick(contentView, event1);
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Moves only extend the TouchHandler track and leave the press counter
                        // alone.
                        final float upX = event.getRawX();
                        final float upY = event.getRawY();
                        if (getTouchHandler(FenmeNixView.this) != null) {
                            getTouchHandler(FenmeNixView.this).onTouchPosition(new Pair<>(upX, upY));
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A cancelled gesture ends the press as a release does, but reports no
                        // click.
                        if (adInfo.isDelayedClick()) {
                            if (getClickCounter(FenmeNixView.this).decrementAndGet() == 0) {
                                getHandler(FenmeNixView.this).removeMessages(0);
                                getHandler(FenmeNixView.this).sendEmptyMessage(1);
                            }
                        }
                    }
                    return true;
                }
            });
            // Shake settings are copied only when a style exists; without one, setEnabled(true) is
            // not called here and the manager keeps its own defaults.
            if (adInfo.isShakeEnabled()) {
                shakeManager = new ShakeManager(context);
                shakeManager.setType(adInfo.getType());
                if (adStyle != null) {
                    shakeManager.setIntensity(adStyle.getShakeIntensity());
                    shakeManager.setLimit(adStyle.getShakeThreshold());
                    shakeManager.setMinScore(adStyle.getShakeMinScore());
                    shakeManager.setThresholdValue(adStyle.getShakeDelay());
                    shakeManager.setDuration(adStyle.getShakeDuration());
                    shakeManager.setCount(adStyle.getShakeCount());
                    shakeManager.setEnabled(true);
                    shakeManager.setMinDelta(adStyle.getShakeMinDelta());
                    shakeManager.setMaxDelta(adStyle.getShakeMaxDelta());
                    shakeManager.setSpeed(adStyle.getShakeSpeed());
                }
                // ignoreTouch is passed by value, so later changes reach the detector only through
                // setIgnoreTouch.
                shakeDetector = new TouchGestureHelper(context, shakeManager, lottieView, dispatcher, null, null, ignoreTouch);
                shakeManager.setListener(shakeDetector);
                lottieView.setShakeManager(shakeManager);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) materialInfo.getWidth(),
                    (int) materialInfo.getHeight());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentView.setLayoutParams(layoutParams);
            // The model is marked exposed while the view is still being built, before it is
            // attached anywhere.
            adModel.setExposed(true);
            container.setId(View.generateViewId());
            container.setBackgroundColor(Color.BLACK);
            // Opacity is scaled by 2.55 into alpha, so 50 gives (int)(50 × 2.55) = 127 and 100
            // gives 255. mutate() keeps the alpha change off any drawable shared with other views.
            container.getBackground().mutate().setAlpha((int) (adInfo.getOpacity() * 2.55));
            RelativeLayout.LayoutParams layoutParamsContainer = new RelativeLayout.LayoutParams((int) positionInfo.getBoxWidth(), (int) positionInfo.getBoxHeight());
            // Alignment 1 centers the box horizontally; any other value pins it bottom-left. Both
            // margins are applied either way.
            if (adInfo.getAlignment() == 1) {
                layoutParamsContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParamsContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParamsContainer.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            layoutParamsContainer.leftMargin = (int) positionInfo.getLeftMargin();
            layoutParamsContainer.bottomMargin = (int) positionInfo.getBottomMargin();
            container.setLayoutParams(layoutParamsContainer);
            container.addView(contentView);

            //关闭按钮
            AdSettings adSettings = adModel.getSettings();
            // The close button exists only when checkFlag(flags, 2) returns 1. With no settings
            // there is none, and setCloseButtonVisibility then does nothing.
            boolean showClose = adSettings != null && PackageUtil.checkFlag(adSettings.getFlags(),
                    2) == 1;
            if (showClose) {
                Drawable bg = BitmapLoader.loadDrawable(context, StringDecryptor.decryptString(new byte[]{}, 100));
                closeButton = new ImageView(context);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close notifies the callback first, then detaches the container from its
                        // parent.
                        if (getCallback(FenmeNixView.this) != null) {
                            getCallback(FenmeNixView.this).onClose();
                        }
                        removeContainer();
                    }
                });
                closeButton.setBackground(bg);
                // The button starts hidden; callers reveal it through setCloseButtonVisibility.
                closeButton.setVisibility(View.GONE);
                // A 24 dp square placed 15 dp in from the container's top-right corner.
                int size = DensityUtils.dip2px(context, 24);
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
                closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                closeParams.rightMargin = DensityUtils.dip2px(context, 15);
                closeParams.topMargin = DensityUtils.dip2px(context, 15);
                container.addView(closeButton, closeParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置关闭按钮可见性
     */
    public void setCloseButtonVisibility(int visibility) {
        if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
    }

    public double getShakeIntensity() {
        return shakeManager != null ? shakeManager.getIntensity() : 0;
    }

    /**
     * Updates the flag read on each touch and forwards it to the shake detector if one was
     * created.
     */
    public void setIgnoreTouch(boolean ignoreTouch) {
        this.ignoreTouch = ignoreTouch;
        if (shakeDetector != null) {
            shakeDetector.setIgnoreTouch(ignoreTouch);
        }
    }
}
