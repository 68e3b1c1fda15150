/*
 * Shows timed float layers over an ad view, taking them one at a time from per-type queues of
 * FloatLayerConfigInfo held by the ad model. bind stores the model's queue map and the listeners,
 * and must run before obtainLayer, which reads that map without a null check. startPolling
 * schedules a LayerPollTask for this view once a second. obtainLayer expires, skips or builds the
 * head config of a queue and returns the built container to its caller. The flags hasLayer,
 * playing, stopped and hidden, and the current config, are shared between obtainLayer, the close
 * and speedup callbacks, and the clear and finish methods.
 */
package com.vivo.mobilead.unified.base.view.floating;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.appcard.ContainerCallback;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdSettings;
import com.vivo.ad.model.FloatLayerConfigInfo;
import com.vivo.ad.view.LottieAnimationView;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.layer.AdLayerListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.PackageUtil;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class FloatLayerView extends FrameLayout {
    private View contentView;
    private RelativeLayout floatLayer;
    /**
     * Maps a layer type to its queue of configs; the head of each list is the only candidate for
     * display.
     */
    private LinkedHashMap<Integer, LinkedList<FloatLayerConfigInfo>> floatLayerMap;
    private Handler mainHandler;
    private ScheduledExecutorService scheduler;
    private boolean suspended;
    /**
     * Stays 2, or becomes 4 for a full page; a layerType equal to it makes obtainLayer and
     * speedupProxy pause or resume containerCallback, and focus loss clear the queue.
     */
    private int pageType = 2;
    private int tickCount;
    private boolean hidden;
    private boolean hasLayer;
    /**
     * Set by finishLayer; while true, obtainLayer returns null and stops the scheduler.
     */
    private boolean playing;
    private boolean autoPlay;
    private int layerType;
    /**
     * True from a speedup start until its end or close, during which obtainLayer builds nothing.
     */
    private boolean stopped;
    /**
     * Counts layers built since the last reset and is passed to onReport and onStateChanged.
     */
    private int showCount;
    private FloatLayerConfigInfo floatLayerConfigInfo;
    private AdModel adModel;
    private ContainerCallback containerCallback;
    private SpeedupListener speedupListener;
    /**
     * Holds the tracker of the layer on screen; it is null whenever no layer is held.
     */
    private FenmeNixView speedupTracker;

    private AdWidgetClickListener callback;
    private AdLayerListener layerListener;
    private FloatLayerListener eventListener;


    public FloatLayerView(Context context, boolean isFull) {
        super(context);
        if (isFull) {
            pageType = 4;
        }
    }

    /**
     * This getter and the two like it return 0 while no layer is held.
     */
    public double getAngel() {
        return speedupTracker != null ? speedupTracker.getShakeIntensity() : 0;
    }

    public RelativeLayout getCurrentFloatLayer() {
        return floatLayer;
    }

    public double getDistance() {
        return speedupTracker != null ? speedupTracker.getScore() : 0;
    }

    public FloatLayerConfigInfo getFloatLayerConfigInfo() {
        return floatLayerConfigInfo;
    }

    public double getSpeed() {
        return speedupTracker != null ? speedupTracker.getShakeThreshold() : 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (layerType == pageType && !hasWindowFocus) {
            clearCurrentLayer();
        }
    }

    public int getPageType() {
        return pageType;
    }

    public void setOnFloatLayerSpeedupListener(SpeedupListener listener) {
        speedupListener = listener;
    }

    /**
     * Does not remove the config from its queue; callers drop the head themselves. Clearing
     * floatLayerConfigInfo makes the next obtainLayer call read the queue head again.
     */
    private void releaseLayer() {
        if (speedupTracker != null) {
            speedupTracker.removeContainer();
            speedupTracker = null;
        }
        if (eventListener != null) {
            eventListener.onLayerChanged(layerType);
        }
        hasLayer = false;
        floatLayerConfigInfo = null;
    }

    private void pauseContent() {
        if (contentView instanceof LottieAnimationView) {
            ((LottieAnimationView) contentView).pauseAnimation();
        }
    }

    private void shutdownScheduler() {
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * Empties the whole queue of the current layerType, not only its head, and reports an event
     * only if a layer was on screen. stopAll runs only if the queue held entries.
     */
    public void clearCurrentLayer() {
        playing = false;
        if (floatLayerMap != null) {
            LinkedList<FloatLayerConfigInfo> list = floatLayerMap.get(layerType);
            if (list != null && list.size() > 0) {
                list.clear();
                if (hasLayer) {
                    String decrypt = StringDecryptor.decrypt(new byte[]{}, 195);
                    reportEvent(decrypt, floatLayerConfigInfo != null ? floatLayerConfigInfo.getToken() : "");
                }
                stopAll();
            }
        }
    }

    public void reportStatus() {
        if (eventListener != null) {
            String decrypt = StringDecryptor.decrypt(new byte[]{}, 164);
            eventListener.onEvent(decrypt, floatLayerConfigInfo != null ? floatLayerConfigInfo.getToken() : "");
        }
    }



    /**
     * Releases the layer before stopping the scheduler, so onLayerChanged fires even if polling is
     * already stopped.
     */
    public void stopAll() {
        releaseLayer();
        shutdownScheduler();
    }

    /**
     * autoPlay is reset on each bind. A null or empty map from the model keeps any map from an
     * earlier bind.
     */
    public void bind(AdModel adModel, AdLayerListener listener, AdWidgetClickListener callback, FloatLayerListener eventListener) {
        this.adModel = adModel;
        AdSettings settings = adModel.getSettings();
        this.autoPlay = false;
        if (settings != null) {
            // bit 2 of the settings flags enables auto play
            this.autoPlay = PackageUtil.checkFlag(settings.getFlags(), 2) == 1;
        }
        LinkedHashMap<Integer, LinkedList<FloatLayerConfigInfo>> floatLayerMap = adModel.getFloatLayerMap();
        if (floatLayerMap != null && floatLayerMap.size() > 0) {
            this.floatLayerMap = floatLayerMap;
        }
        this.layerListener = listener;
        this.callback = callback;
        this.eventListener = eventListener;
    }

    public void setSuspended(boolean isSuspended) {
        this.suspended = isSuspended;
    }

    /**
     * Setting playing makes later obtainLayer calls return null, and resetting showCount restarts
     * the count. A content view hidden by obtainLayer is shown again before the event is reported.
     */
    public void finishLayer() {
        showCount = 0;
        playing = true;
        if (hasLayer && hidden) {
            if (contentView != null) {
                contentView.setVisibility(VISIBLE);
                hidden = false;
            }
        }
        byte[] byteArray = new byte[]{-29};
        String decode = StringDecoder.decode(byteArray, 210);
        reportEvent(decode, floatLayerConfigInfo != null ? floatLayerConfigInfo.getToken() : "");
        stopAll();
    }

    private void reportEvent(String event, String token) {
        if (eventListener != null) {
            eventListener.onEvent(event, token);
        }
    }

    /**
     * Returns a container only when a new layer is built; otherwise returns null. For example,
     * with two queued configs where the head starts at 3 and ends at 10, a call at game time 5
     * builds the head. A call at 11 reports the expiry, releases it and drops it, and the next
     * call builds the second config.
     */
    public View obtainLayer(long gameTimeItem, int layerType, View contentView, boolean hasPageContent) {
        // Stored before the early returns, so speedupProxy.onClose always acts on the view from
        // the latest call.
        this.contentView = contentView;
        if (stopped) {
            return null;
        }
        if (playing) {
            shutdownScheduler();
            return null;
        }
        this.layerType = layerType;
        final LinkedList<FloatLayerConfigInfo> list = floatLayerMap.get(layerType);
        if (list == null) {
            return null;
        }
        int size = list.size();
        if (hasLayer) {
            // the current layer has expired
            if (floatLayerConfigInfo != null && floatLayerConfigInfo.getEndTime() < gameTimeItem) {
                String token = floatLayerConfigInfo.getToken();
                byte[] byteArray = new byte[]{88};
                String decode = StringDecoder.decode(byteArray, 106);
                reportEvent(decode, token);
                releaseLayer();
                // Drops the expired head so that the next call picks the following config.
                list.remove(0);
                playing = false;
            }
            // When the queue runs out, the listener gets the show count and hidden flag, and
            // polling stops.
            if (list.size() == 0) {
                eventListener.onStateChanged(showCount, hidden);
                shutdownScheduler();
                showCount = 0;
            }
        } else {
            if (size > 0) {
                // A config kept from an earlier call, whose start time had not yet come, is reused
                // instead of being read again.
                if (floatLayerConfigInfo == null) {
                    floatLayerConfigInfo = list.get(0);
                    if (floatLayerConfigInfo == null) {
                        return null;
                    }
                }
                // A config is built only if it is enabled and the disk cache reports its token;
                // otherwise it is dropped in the else branch below.
                if (floatLayerConfigInfo.isEnabled() && DiskCache.getInstance().hasSecondary(floatLayerConfigInfo.getToken())) {
                    // Returning here keeps floatLayerConfigInfo, so the same head is tested again
                    // on the next tick.
                    if (floatLayerConfigInfo.getStartTime() > gameTimeItem) {
                        return null;
                    }
                    // While more configs wait, only the Lottie content is paused. The last one
                    // sets hidden, which later decides whether closing shows the content again.
                    if (size > 1) {
                        pauseContent();
                    } else {
                        hidden = true;
                    }
                    // The content view is hidden unless the page supplies its own content, and a
                    // page-type layer also pauses the container.
                    if (contentView != null && !hasPageContent) {
                        contentView.setVisibility(GONE);
                        if (this.layerType == this.pageType) {
                            if (containerCallback != null) {
                                containerCallback.pause();
                            }
                        }
                    }
                    speedupTracker = new FenmeNixView(getContext(), adModel, DensityUtils.getOrientation(getContext()), callback, floatLayerConfigInfo, layerListener);
                    // Speedup events pass through speedupProxy, which sets the stopped flag before
                    // telling the outer listener.
                    speedupTracker.setCallback(new SpeedupListener() {
                        @Override
                        public void onSpeedupStart(View view) {
                            if (speedupProxy != null) {
                                speedupProxy.onSpeedupStart(view);
                            }
                        }

                        @Override
                        public void onSpeedupEnd(View view) {
                            if (speedupProxy != null) {
                                speedupProxy.onSpeedupEnd(view);
                            }
                        }

                        @Override
                        public void onClose() {
                            String token = floatLayerConfigInfo.getToken();
                            byte[] byteArray = new byte[]{};
                            String decrypt = StringDecryptor.decrypt(byteArray, 16);
                            reportEvent(decrypt, token);
                            releaseLayer();
                            // Checks for emptiness because clearCurrentLayer may have emptied the
                            // queue before the close arrives.
                            if (!list.isEmpty()) {
                                list.remove(0);
                            }
                            playing = false;
                            if (speedupProxy != null) {
                                speedupProxy.onClose();
                            }
                        }
                    });
                    // Only layer type 1 with autoPlay set shows the close button.
                    if (this.layerType == 1) {
                        if (autoPlay) {
                            speedupTracker.setCloseButtonVisibility(View.VISIBLE);
                        }
                    }
                    // Counted before the container check, so a build without a container still
                    // raises the count.
                    showCount++;
                    RelativeLayout container = speedupTracker.getContainer();
                    // With no container, hasLayer stays false and the config is kept, so the next
                    // call builds a new tracker for it.
                    if (container != null) {
                        hasLayer = true;
                        floatLayer = container;
                        // Reports the display once, when the container is first about to draw, not
                        // when it is created.
                        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removed at once so the report fires a single time per container.
                                floatLayer.getViewTreeObserver().removeOnPreDrawListener(this);
                                if (eventListener != null && floatLayerConfigInfo != null) {
                                    eventListener.onReport(showCount, floatLayerConfigInfo.getStyleId(), floatLayerConfigInfo.getToken());
                                }
                                return true;
                            }
                        });
                        return floatLayer;
                    }
                } else {
                    // Drops the unusable head and clears the config so the next call tests the new
                    // head.
                    list.remove(0);
                    floatLayerConfigInfo = null;
                }
            } else if (this.layerType == this.pageType) {
                shutdownScheduler();
            }
        }
        return null;
    }

    /**
     * Does nothing unless the page-type queue has entries. clearCurrentLayer clears the queue of
     * the last used layerType, which may differ from pageType.
     */
    public void startPolling(ContainerCallback callback, boolean hasPageContent, View contentView) {
        if (floatLayerMap == null) {
            return;
        }
        LinkedList<FloatLayerConfigInfo> list = floatLayerMap.get(pageType);
        if (list == null || list.size() <= 0) {
            return;
        }
        containerCallback = callback;
        clearCurrentLayer();
        tickCount = 0;
        showCount = 0;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // checks the float layers once a second on a background thread
        shutdownScheduler();
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(new LayerPollTask(this, contentView, hasPageContent, callback), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Has no effect while no layer is held.
     */
    public void setPaused(boolean isPause) {
        if (speedupTracker != null) {
            speedupTracker.setIgnoreTouch(isPause);
        }
    }

    /**
     * Wraps the outer speedup listener and keeps the stopped flag and the content view in step
     * with the layer.
     */
    private final SpeedupListener speedupProxy = new SpeedupListener() {
        @Override
        public void onSpeedupStart(View v) {
            stopped = true;
            if (speedupListener != null) {
                speedupListener.onSpeedupStart(v);
            }
        }

        @Override
        public void onSpeedupEnd(View v) {
            stopped = false;
            if (speedupListener != null) {
                speedupListener.onSpeedupEnd(v);
            }
        }

        @Override
        public void onClose() {
            stopped = false;
            if (speedupListener != null) {
                speedupListener.onClose();
            }
            if (contentView != null) {
                // After the last layer (hidden true), the content is shown and the container
                // resumed; otherwise the content stays gone and the container stays paused.
                contentView.setVisibility(hidden ? View.VISIBLE : View.GONE);
                if (layerType == pageType) {
                    if (containerCallback != null) {
                        if (hidden) {
                            containerCallback.resume();
                        } else {
                            containerCallback.pause();
                        }
                    }
                }
            }
        }
    };

    /**
     * Receives layer events with the config token; obtainLayer passes showCount as the first
     * argument of onStateChanged.
     */
    public interface FloatLayerListener {
        void onEvent(String event, String token);

        void onReport(int showCount, int style, String token);

        void onLayerChanged(int layerType);

        void onStateChanged(int layerType, boolean hidden);
    }
}
