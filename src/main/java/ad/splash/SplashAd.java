/*
 * Wraps a splash ad slot whose instance is created later by a factory. Calls made before that are
 * recorded in volatile fields: fetchAdInternal sets pendingFetch, and showAd or attachContainer
 * store the container. applyToAd pushes the recorded state onto the new SplashAdInstance, then
 * replays the show, refresh and fetch in that order. Events come back through SplashAdCallback,
 * which maps event types to SplashAdListener methods and to an optional reward listener.
 */
package ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;

import ad.sdk.core.api.AdBase;
import ad.sdk.core.internal.util.Logger;
import ad.sdk.core.internal.util.Logger2;
import ad.sdk.core.internal.event.AdEvent;
import ad.sdk.core.internal.event.AdEventListener;
import ad.sdk.core.internal.load.AdLoadListener;
import ad.sdk.core.internal.listener.RewardListener;
import ad.sdk.core.internal.instance.AdFactory;
import ad.sdk.core.internal.instance.SplashAdInstance;
import ad.sdk.core.api.info.AdInfoListener;

public final class SplashAd extends AdBase {
    public volatile SplashAdListener listener;
    public volatile AdInfoListener adInfoListener;
    public volatile AdLoadListener loadListener;
    /**
     * Container recorded by showAd or attachContainer while no instance exists; applyToAd re-shows
     * it.
     */
    public volatile ViewGroup container;
    public volatile RewardListener rewardListener;
    /**
     * Zero counts as unset and is not forwarded in applyToAd.
     */
    public volatile int requestId;
    public volatile byte[] cache;
    /**
     * Set when a fetch is requested before the instance exists, and cleared once applyToAd has run
     * it.
     */
    public volatile boolean pendingFetch;
    /**
     * Shared by showAd and fetchAdInternal before the instance exists, so a later call of either
     * overwrites the autoShow choice of the earlier one.
     */
    public volatile boolean showWhenReady;
    /**
     * Only read and cleared in applyToAd, where true triggers one refresh of the new instance.
     */
    public volatile boolean pendingRefresh = false;
    /**
     * Passed to the instance in applyToAd; the three-argument constructors leave it at 0.
     */
    public int adType = 0;

    public SplashAd(Context context, String adSlotID, SplashAdListener adListener) {
        this(context, adSlotID, adListener, 0);
    }

    public SplashAd(Context context, String adSlotID, SplashAdListener adListener, int type) {
        this.listener = adListener;
        this.adType = type;
        initAd(context, adSlotID);
    }

    public SplashAd(Context context, String adSlotID, SplashAdListener adListener,int type, String adSource) {
        this.listener = adListener;
        this.adType = type;
        initAdWithSubtype(context, adSlotID,adSource);
    }

    /**
     * Static accessors used by the inner callback to read the current listeners on each event, so
     * later changes to these fields are seen.
     */
    public static SplashAdListener getListener(SplashAd ad) {
        return ad.listener;
    }

    public static RewardListener getRewardListener(SplashAd ad) {
        return ad.rewardListener;
    }

    /**
     * A null container only reports error 4001; otherwise it shows now or defers depending on
     * autoShow, or records both for applyToAd.
     */
    public final void showAd(ViewGroup container, boolean autoShow) {
        if (container == null) {
            Logger.warn("传入参数有误：传入container参数为空");
            reportError(4001);
        } else {
            SplashAdInstance instance = (SplashAdInstance) this.adInstance;
            if (instance != null) {
                if (autoShow) {
                    instance.showInstant(container);
                } else {
                    instance.showDeferred(container);
                }
            } else {
                this.showWhenReady = autoShow;
                this.container = container;
            }
        }
    }

    public void loadAd() {
        this.fetchAdInternal(false);
    }

    /**
     * Unlike showAd, it records only the container when no instance exists, leaving showWhenReady
     * as it was.
     */
    public final void attachContainer(ViewGroup container, boolean autoShow) {
        if (container == null) {
            Logger.warn("传入参数错误，container参数为空");
            this.reportError(4001);
        } else {
            SplashAdInstance instance = (SplashAdInstance)this.adInstance;
            if (instance == null) {
                this.container = container;
            } else if (autoShow) {
                instance.attachInstant(container);
            } else {
                instance.attachDeferred(container);
            }
        }

    }


    /**
     * Attaches without immediate display.
     */
    public void show(ViewGroup container) {
        this.attachContainer(container, false);
    }

    @Override
    public Object createAdInstance(Context context, AdFactory factory, String adSlotID, String requester, String template) {
        return factory.createSplashAd(context, adSlotID, requester, template);
    }

    /**
     * Configuration is applied first, then the container is shown, then a pending refresh and a
     * pending fetch run, so the fetch sees the final setup.
     */
    @Override
    public void applyToAd(Object obj) {
        final SplashAdInstance instance = (SplashAdInstance) obj;
        if (this.loadListener != null) {
            instance.setLoadListener(this.loadListener);
        }

        if (this.requestId != 0) {
            instance.setRequestId(this.requestId);
        }

        if (this.cache != null) {
            instance.setCache(this.cache);
        }

        instance.setAdType(this.adType);
        // A fresh callback is installed each time, so events reach whatever listener is current
        // when they fire.
        instance.setCallback(new SplashAdCallback());
        instance.setAdInfoListener(this.adInfoListener);
        // Calls showAd again with the stored flag, which forwards to the instance only if
        // this.adInstance is already assigned.
        if (this.container != null) {
            if (this.showWhenReady) {
                this.showAd(this.container, true);
            } else {
                this.showAd(this.container, false);
            }
        }

        if (this.pendingRefresh) {
            instance.refresh();
            this.pendingRefresh = false;
        }

        // showWhenReady picks showNow over loadNow, so a fetchAdInternal(true) made before
        // creation still displays once the instance is ready.
        if (this.pendingFetch) {
            if (this.showWhenReady) {
                instance.showNow();
            } else {
                instance.loadNow();
            }

            this.pendingFetch = false;
        }

    }

    @Override
    public void notifyNoAd(int reason) {
        if (this.listener != null) {
            this.listener.onNoAD(Logger2.fromCode(reason));
        }
    }

    /**
     * Does nothing before initialization; with no instance yet, it records the request, and with
     * one it loads or shows at once.
     */
    public final void fetchAdInternal(boolean autoShow) {
        if (this.isInitialized()) {
            if (!this.hasInstance()) {
                this.showWhenReady = autoShow;
                this.pendingFetch = true;
            } else {
                SplashAdInstance instance = (SplashAdInstance) this.adInstance;
                if (instance == null) {
                    // The instance was reported as created but the field is null, so the missing
                    // instance is reported under the name "fetchAdInner".
                    this.reportMissingInstance("fetchAdInner");
                } else if (autoShow) {
                    instance.showNow();
                } else {
                    instance.loadNow();
                }

            }
        }
    }

    /**
     * Private constructor: only applyToAd of the enclosing ad creates it.
     */
    public class SplashAdCallback implements AdEventListener {
        private SplashAdCallback() {
        }

        /**
         * 接收广告事件，并分发给开屏广告的回调接口。
         *
         * @param event 广告事件
         */
        @Override
        public void onAdEvent(AdEvent event) {

            // With no listener, every event is logged and dropped, including rewards that only
            // need the reward listener.
            if (SplashAd.getListener(SplashAd.this) == null) {
                Logger.error("SplashADListener == null");
            } else {
                switch (event.getType()) {
                    case 100:
                        Long expirationTS = event.getData(Long.class);
                        if (expirationTS != null) {
                            SplashAd.getListener(SplashAd.this).onADLoaded(expirationTS);
                        }
                        break;
                    case 101:
                        Integer errorCode = event.getData(Integer.class);
                        if (errorCode != null) {
                            SplashAd.getListener(SplashAd.this).onNoAD(Logger2.fromCode(errorCode));
                        }
                        break;
                    case 102:
                        SplashAd.getListener(SplashAd.this).onADPresent();
                        break;
                    case 103:
                        SplashAd.getListener(SplashAd.this).onADExposure();
                        break;
                    // Reward data goes to the reward listener as a map whose "transId" key holds
                    // the string; it is skipped when that listener or the string is null.
                    case 104:
                        if (SplashAd.getRewardListener(SplashAd.this) != null) {
                            String trans = event.getData(String.class);
                            if (trans != null) {
                                HashMap<String, Object> result = new HashMap<>();
                                result.put("transId", trans);
                                SplashAd.getRewardListener(SplashAd.this).onReward(result);
                            }
                        }
                        break;
                    case 105:
                        SplashAd.getListener(SplashAd.this).onADClicked();
                        break;
                    case 106:
                        SplashAd.getListener(SplashAd.this).onADDismissed();
                        break;
                    case 112:
                        Long millisUntilFinished = event.getData(Long.class);
                        if (millisUntilFinished != null) {
                            SplashAd.getListener(SplashAd.this).onADTick(millisUntilFinished);
                        }
                        break;
                    // Unlisted types are ignored.
                    default:
                        break;
                }
            }

        }
    }
}
