/*
 * A template-driven view node that wraps an animation view and turns template attributes into tap,
 * slide or shake interaction settings. The typed attribute setters store values for the keys this
 * class claims and otherwise return the base class result. onParseValueFinished packs those values
 * into an InteractionInfo with an AdStyle, starts a one-time background download of the animation
 * source when the disk cache lacks it, and builds a ShakeManager for shake types. bind depends on
 * that state: it loads the animation from the cache path, wires shake and touch handling, and
 * calls setVisibility(2) on views when the action type or target cannot support the interaction,
 * or when setup throws.
 */
package com.vivo.mobilead.unified.base.lottie;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.InteractionInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStyle;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.ad.view.AdLottieView;
import com.vivo.ad.view.ShakeManager;
import com.vivo.ad.view.TouchGestureHelper;
import com.vivo.advv.TextUtils;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.request.ResourceRequest;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.request.RetryingRequest;
import com.vivo.mobilead.unified.base.vaf.ClickListener;
import com.vivo.mobilead.unified.base.vaf.TouchHandler;
import com.vivo.mobilead.unified.base.render.vaf.VafUtils;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class LottieAdView extends NativeViewBase {
    private AdLottieView lottieView;
    /**
     * Stays -1 until an int type attribute arrives; isShakeEnabled, isDownloadEnabled and
     * isTapEnabled all read it.
     */
    private int actionType = -1;
    /**
     * Filled from the key held in durationAttrId, not from delayAttrId.
     */
    private long startDelay = 500;
    /**
     * Filled from the key held in delayAttrId.
     */
    private long endDelay = 500;
    /**
     * Set only through the float setter under shakeAttrId.
     */
    private float shakeDistance = 10;
    /**
     * Set only through the float setter under clickAttrId.
     */
    private float shakeStrength = 15;
    /**
     * Held in pixels: px values are stored directly, rp values go through rp2px and float values
     * through Utils.dp2px.
     */
    private float shakeMargin = 10;
    /**
     * Set by the float setter under thresholdAttrId.
     */
    private float shakeSensitivity = 5;
    /**
     * Set by the float setter under amplitudeAttrId.
     */
    private float shakeDecay = 5;

    /**
     * Stays null unless the action type is a shake type, so pauseShake and resumeShake then do
     * nothing.
     */
    private ShakeManager shakeManager;

    /**
     * The attribute ids are resolved once in the constructor from the context's string loader, and
     * each setter compares incoming keys against them.
     */
    private int sourceAttrId;
    private int typeAttrId;
    private int durationAttrId;
    private int delayAttrId;
    private int clickAttrId;
    private int shakeAttrId;
    private int marginAttrId;
    private int thresholdAttrId;
    private int amplitudeAttrId;
    private int materialAttrId;
    /**
     * Only a literal string is stored here; an expression value is queued in the view cache
     * instead.
     */
    private String animationSource;

    /**
     * Ensures the background preload starts at most once, even if onParseValueFinished runs again.
     */
    private boolean preloaded;

    public LottieAdView(VafContext context, ViewCache cache) {
        super(context, cache);

        lottieView = new AdLottieView(context.forViewConstruction());
        // Registers the animation view as this node's native view, so the base class works on it.
        this.__mNative = lottieView;
        StringLoader stringLoader = context.getStringLoader();
        //动画类型
        typeAttrId = stringLoader.getStringId(StringDecoder.decodeString(new byte[]{}, 213), false);
        //动画资源url
        sourceAttrId = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 191), false);
        // The int setter maps durationAttrId to startDelay and delayAttrId to endDelay.
        durationAttrId = stringLoader.getStringId(StringDecoder.decodeString(new byte[]{}, 184), false);

        delayAttrId = stringLoader.getStringId(StringDecoder.decodeString(new byte[]{}, 140), false);
        shakeAttrId = stringLoader.getStringId(StringDecoder.decodeString(new byte[]{}, 15), false);
        clickAttrId = stringLoader.getStringId(StringDecoder.decodeString(new byte[]{}, 222), false);
        marginAttrId = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 160), false);
        materialAttrId = stringLoader.getStringId(StringDecoder.decodeString(new byte[]{}, 190), false);
        thresholdAttrId = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 208), false);
        amplitudeAttrId = stringLoader.getStringId(StringDecoder.decodeString(new byte[]{}, 214), false);
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // The base class gets the key first. This class acts only when the base rejected it, and
        // returns true for its own keys. For example, key durationAttrId with value 300 sets
        // startDelay to 300.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (key == typeAttrId) {
                actionType = value;
            } else if (key == durationAttrId) {
                startDelay = value;
            } else if (key == delayAttrId) {
                endDelay = value;
            } else {
                return ret;
            }

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // For most keys only expression values (Utils.isEL) are kept, queued in the view cache
        // with a type code of 0, 1 or 2. A literal for those keys is dropped but still reported as
        // handled. Only the source and material keys use literal strings.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (key == typeAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, typeAttrId, value, 0);
                }
            } else if (key == sourceAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, sourceAttrId, value, 2);
                } else {
                    animationSource = value;
                }
            } else if (key == durationAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, durationAttrId, value, 0);
                }
            } else if (key == delayAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, delayAttrId, value, 0);
                }
            } else if (key == shakeAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, shakeAttrId, value, 1);
                }
            } else if (key == clickAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, clickAttrId, value, 1);
                }
            } else if (key == materialAttrId) {
                // The material string is parsed and stored, but the base result is still returned,
                // so this key is reported as unhandled.
                material = loadMaterial(value);
                return ret;
            } else if (key == thresholdAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, thresholdAttrId, value, 1);
                }
            } else if (key == amplitudeAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, amplitudeAttrId, value, 1);
                }
            } else {
                return ret;
            }

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean setPXAttribute(int key, int value) {
        // Among pixel-valued keys, only the shake margin belongs to this class.
        boolean ret = super.setPXAttribute(key, value);
        if (!ret) {
            if (key == marginAttrId) {
                shakeMargin = value;
            } else {
                return ret;
            }

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        // The rp value is converted with rp2px before it is stored.
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            if (key == marginAttrId) {
                shakeMargin = rp2px(value);
            } else {
                return ret;
            }

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        // A float overload of the rp setter, with the same rp2px conversion.
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            if (key == marginAttrId) {
                shakeMargin = rp2px(value);
            } else {
                return ret;
            }

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (key == shakeAttrId) {
                shakeDistance = value;
            } else if (key == clickAttrId) {
                shakeStrength = value;
            } else if (key == marginAttrId) {
                shakeMargin = Utils.dp2px(value);
            } else if (key == thresholdAttrId) {
                shakeSensitivity = value;
            } else if (key == amplitudeAttrId) {
                shakeDecay = value;
            } else {
                return ret;
            }

            ret = true;
        }

        return ret;
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        // The base call comes first so that mScaleFactor holds the value the material and style
        // copy below.
        super.onParseValueFinished(scaleFactor);
        final InteractionInfo adInfo = new InteractionInfo();
        adInfo.setActionType(actionType);
        adInfo.setAnimationSource(animationSource);

        if (material != null) {
            // The material bounds are scaled so the tap hit test in bind compares against the same
            // scale.
            material.setScaleFactor(mScaleFactor);
            adInfo.setMaterial(material);
        }

        AdStyle adStyle = new AdStyle();
        adStyle.setScaleFactor(mScaleFactor);
        adStyle.setShakeStrength(shakeStrength);
        adStyle.setStartDelay(startDelay);
        adStyle.setShakeDistance(shakeDistance);
        adStyle.setEndDelay(endDelay);
        adStyle.setShakeMargin(shakeMargin);
        adStyle.setShakeSensitivity(shakeSensitivity);
        adStyle.setShakeDecay(shakeDecay);

        adInfo.setAdStyle(adStyle);
        // Published to the field before the preload task is queued, so the task reads this info
        // through getAdInfo.
        this.adInfo = adInfo;

        if (!preloaded) {
            preloaded = true;
            //资源预加载
            TaskExecutor.execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // Reads the info from the field when the task runs on the executor, not when
                    // it was queued.
                    InteractionInfo adInfo = getAdInfo(LottieAdView.this);
                    if (adInfo == null) {
                        return;
                    }
                    String url = adInfo.getAnimationSource();
                    boolean needLoadPic = false;
                    if (adInfo == null || TextUtils.isEmpty(url)) {
                        needLoadPic = false;
                    } else {
                        // A download is attempted only when the source is non-empty and the disk
                        // cache has no secondary entry for that URL.
                        if (!DiskCache.getInstance().hasSecondary(url)) {
                            needLoadPic = true;
                        }
                    }


                    if (needLoadPic) {
                        ResourceRequest req = new ResourceRequest(url, null);
                        RetryingRequest request = new RetryingRequest(req);
                        try {
                            // Failures are swallowed, so the background task ends without
                            // reporting anything.
                            request.request();
                        } catch (RequestException e) {
                            // a failed preload is ignored
                        }
                    }
                }
            });
        }

        // The animation view receives the same action type that the interaction checks use.
        lottieView.setType(adInfo.getActionType());

        //震动
        if (isShakeEnabled()) {
            // The shake manager receives the style's strength, delays, distance, sensitivity and
            // decay. The margin stays in AdStyle only.
            shakeManager = new ShakeManager(mContext.forViewConstruction());
            shakeManager.setShakeStrength(adStyle.getShakeStrength());
            shakeManager.setStartDelay(adStyle.getStartDelay());
            shakeManager.setShakeDistance(adStyle.getShakeDistance());
            shakeManager.setEndDelay(adStyle.getEndDelay());
            shakeManager.setShakeSensitivity(adStyle.getShakeSensitivity());
            shakeManager.setShakeDecay(adStyle.getShakeDecay());

            lottieView.setShakeManager(shakeManager);
        }


    }

    /**
     * A static accessor that the preload task and touch listener use to read the instance's info.
     */
    public static InteractionInfo getAdInfo(LottieAdView lottieAdView) {
        return lottieAdView.adInfo;
    }

    private InteractionInfo adInfo;

    public static int getActionTypeOf(LottieAdView lottieAdView) {
        return lottieAdView.getActionType();
    }

    public boolean isShakeEnabled() {
        return InteractionInfo.isShakeType(actionType);
    }

    public boolean isDownloadEnabled() {
        return InteractionInfo.isDownloadType(actionType);
    }

    public boolean isTapEnabled() {
        return InteractionInfo.isTapType(actionType);
    }

    private int getActionType() {
        return actionType;
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Always returns 0, whether or not a shake manager exists.
     */
    public int pauseShake() {
        if (shakeManager != null) {
            shakeManager.pause();
        }
        return 0;
    }

    public int resumeShake() {
        if (shakeManager != null) {
            shakeManager.resume();
        }
        return 0;
    }

    private TouchHandler touchHandler;

    /**
     * Returns 0.0 until bind has attached a TouchHandler, which happens only for download types
     * with a target.
     */
    public double getTouchProgress() {
        if (touchHandler != null) {
            return touchHandler.getProgress();
        }
        return 0.0;
    }

    public String getAnimationSource() {
        return animationSource;
    }

    private MaterialInfo material;

    /**
     * Parses the string into the MaterialInfo bounds that the tap hit test uses.
     */
    private MaterialInfo loadMaterial(String str) {
        return VafUtils.parseMargin(mContext, str);
    }

    /**
     * Expects onParseValueFinished to have run already, since it reads adInfo, shakeManager and
     * material. A null model does nothing.
     */
    public void bind(final AdModel model, final ViewBase aTarget) {
        if (model == null) {
            return;
        }
        try {
            // The animation is loaded from the disk cache path computed for animationSource, with
            // the source also passed along.
            lottieView.loadAnimation(DiskCache.getInstance().getSecondaryPath(mContext.forViewConstruction(), animationSource), animationSource);
            // Type 7 plays the animation once and every other type loops. A null adInfo also
            // loops.
            if (adInfo != null && adInfo.getActionType() == 7) {
                lottieView.loop(false);
            } else {
                lottieView.loop(true);
            }

            if (shakeManager != null) {
                // Shake gestures are routed through a TouchGestureHelper that shares the click
                // listener.
                shakeManager.setListener(new TouchGestureHelper(mContext.forViewConstruction(), shakeManager,
                        lottieView, null, this, clickListener, false));
            }

            TextDelegate delegate = new TextDelegate(lottieView);
            lottieView.setTextDelegate(delegate);
            // The delegate is told to cache text. The call comes after it is attached to the view.
            delegate.setCacheText(true);

            // The anonymous listener keeps downX and downY between the down and up events of one
            // gesture.
            lottieView.setOnTouchListener(new View.OnTouchListener() {
                public float downX;
                public float downY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // type 5, and type 3 unless the ad type is 2, leave the touch unhandled
                    if (getActionTypeOf(LottieAdView.this) == 5
                            || (getActionTypeOf(LottieAdView.this) == 3 && model.getAdType() != 2)) {
                        return false;
                    } else {
                        // Each new press clears the touch handler's recorded path and seeds it
                        // with the press point.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getRawX();
                            downY = event.getRawY();
                            if (touchHandler != null) {
                                touchHandler.reset();
                                touchHandler.addPoint(new Pair<Float, Float>(downX, downY));
                            }
                        }

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            float upX = event.getRawX();
                            float upY = event.getRawY();
                            if (touchHandler != null) {
                                touchHandler.addPoint(new Pair<Float, Float>(upX, upY));
                            }
                            // The raw distance from press to release decides slide versus tap. For
                            // example, (100,100) to (115,120) gives 25, which exceeds 24 and
                            // counts as a slide, while (100,100) to (110,110) gives about 14.1 and
                            // counts as a tap.
                            double dist = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));
                            if (dist > 24) {
                                // A slide on a non-download type is consumed with no callback.
                                if (!isDownloadEnabled()) {
                                    return true;
                                }
                                if (touchHandler != null) {
                                    double touchPortion = touchHandler.getProgress();
                                    // Only a finished slide reports onSlideClick. closeType is 1
                                    // for action types 1 and 2 and -1 otherwise. An unfinished
                                    // slide falls through and is consumed at the end.
                                    if (touchHandler.isSlideComplete(touchPortion)) {
                                        int closeType = -1; // 默认
                                        if (getActionTypeOf(LottieAdView.this) == 1
                                                || getActionTypeOf(LottieAdView.this) == 2) {
                                            closeType = 1;
                                        }

                                        if (clickListener != null) {
                                            clickListener.onSlideClick(LottieAdView.this, isAutoDL(),
                                                    VafUtils.getActionValue(LottieAdView.this),
                                                    closeType,
                                                    touchPortion,
                                                    (int) event.getRawX(), (int) event.getRawY(),
                                                    (int) event.getX(), (int) event.getY());
                                        }
                                        return true;
                                    }
                                }
                            } else {
                                // A tap on a type that does not allow taps is consumed silently.
                                if (!isTapEnabled()) {
                                    return true;
                                }

                                if (null != material) {
                                    float x = event.getX();
                                    float y = event.getY();
                                    // A tap outside the material rectangle, or past the measured
                                    // size, is consumed without a click. For example, with top 20
                                    // and height 100, y = 130 is rejected.
                                    if (y < material.getTop() || y > getComMeasuredHeight()
                                            || y > (material.getHeight() + material.getTop())
                                            || x < material.getLeft() || x > getComMeasuredWidth()
                                            || x > (material.getWidth() + material.getLeft())) {
                                        return true;
                                    }
                                }
                                if (clickListener != null) {
                                    clickListener.onClick(LottieAdView.this, isAutoDL(), VafUtils.getActionValue(LottieAdView.this), (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                                }
                            }

                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // Move points extend the handler's path, which feeds getProgress and
                            // isSlideComplete on release.
                            float moveX = event.getRawX();
                            float moveY = event.getRawY();
                            if (touchHandler != null) {
                                touchHandler.addPoint(new Pair<Float, Float>(moveX, moveY));
                            }
                        }
                    }


                    // Returning true keeps the gesture's later events coming to this listener.
                    return true;
                }
            });

            // Download types need a target view. The TouchHandler is attached to the target's
            // native view with this view's auto-download flag, action value, type and scaled slide
            // threshold. Without a target this view gets setVisibility(2).
            if (isDownloadEnabled()) {
                if (aTarget != null) {
                    View target = aTarget.getNativeView();
                    TouchHandler touchHandler = new TouchHandler(LottieAdView.this, target, model);
                    touchHandler.setAutoDownload(isAutoDL());
                    touchHandler.setActionValue(VafUtils.getActionValue(LottieAdView.this));
                    touchHandler.setActionType(actionType);

                    InteractionInfo info = adInfo;
                    if (info != null) {
                        AdStyle adStyle = info.getAdStyle();
                        if (info != null && adStyle != null) {
                            touchHandler.setSlideThreshold(adStyle.getSlideThreshold() * mScaleFactor);
                        }
                    }
                    if (target != null) {
                        target.setOnTouchListener(touchHandler);
                    }
                    touchHandler.setClickListener(clickListener);
                    // Stored so that getTouchProgress and this view's own touch listener use the
                    // same handler.
                    this.touchHandler = touchHandler;
                } else {
                    setVisibility(2);
                }
            }

            // For non-download types the target view gets setVisibility(2).
            if (!isDownloadEnabled() && aTarget != null) {
                aTarget.setVisibility(2);
            }

            // The model is marked rendered only when every step above completed without throwing.
            model.setRendered(true);
        } catch (Exception e) {
            // On any exception both the target and this view get setVisibility(2), and the model
            // is not marked rendered.
            if (aTarget != null) {
                aTarget.setVisibility(2);
            }
            setVisibility(2);
        }
    }

    /**
     * Pausing, stopping and resuming pass straight to the animation view and leave the shake
     * manager untouched.
     */
    public void pause() {
        lottieView.pauseAnimation();
    }

    public void stopAnimation() {
        lottieView.stopAnimation();
    }

    public void resumeAnimation() {
        lottieView.resumeAnimation();
    }

    /**
     * Creates a new LottieAdView for each build call, using the given context and cache.
     */
    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new LottieAdView(context, cache);
        }
    }
}
