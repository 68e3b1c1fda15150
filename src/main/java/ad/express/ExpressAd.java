/*
 * Wraps a template (express) ad slot so callers can configure and load it before the underlying ad
 * instance exists. Settings such as the render listener, video option, layout type and ad count
 * are kept in fields, and load requests are queued in pendingLoads. applyToAd later copies these
 * settings onto the created ExpressAdInstance and replays the queued loads. Events from the
 * instance arrive at ExpressAdCallback. It passes each event through four static dispatchers in
 * order (load, video, simple, reward) until one reports it handled.
 */
package ad.express;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.info.AdInfoListener;
import ad.sdk.core.api.render.RenderListener;
import ad.sdk.core.internal.event.AdEvent;
import ad.sdk.core.internal.event.AdEventListener;
import ad.sdk.core.internal.load.AdLoadListener;
import ad.sdk.core.internal.listener.RewardListener;
import ad.sdk.core.internal.listener.SimpleEventListener;
import ad.sdk.core.internal.instance.AdFactory;
import ad.sdk.core.internal.instance.ExpressAdInstance;
import ad.sdk.core.internal.util.Logger;
import ad.sdk.core.internal.util.Logger2;
import ad.video.VideoOption;

/**
 * 模板广告
 */
public class ExpressAd extends AdBase {
    /**
     * Listener for load, exposure, click, close and render results; the callback keeps its own
     * reference from construction, so reassigning this field later does not change where those
     * events go.
     */
    public ExpressAdListener listener;
    /**
     * When set, loads go through loadWithListener instead of plain load, both immediately and when
     * queued loads are replayed.
     */
    public AdLoadListener loadListener;
    /**
     * Single event sink handed to the factory in createAdInstance, so every event from the
     * instance goes through its dispatch chain.
     */
    public final ExpressAdCallback callback;
    public RenderListener renderListener;
    public ExpressAdSize adSize;
    /**
     * Copied onto the instance in applyToAd; the value read is whatever is set at that moment.
     */
    public volatile int layoutType;
    public volatile int adCount;
    public volatile AdInfoListener adInfoListener;
    public volatile VideoOption videoOption;
    /**
     * Ad counts of loads requested before the instance exists, kept in request order; they are
     * replayed in applyToAd under the list's own lock.
     */
    public List<Integer> pendingLoads = Collections.synchronizedList(new ArrayList());


    public ExpressAd(Context context, ExpressAdSize adSize, String adSlotID, ExpressAdListener adListener) {
        this.listener = adListener;
        this.callback = new ExpressAdCallback(adListener);
        // initAdSize returns true on failure (a null size), so ad initialization is skipped and
        // the error is reported instead.
        if (this.initAdSize(adSize)) {
            return;
        }
        this.initAd(context, adSlotID);
    }

    /**
     * Same as the other constructor, but initializes through initAdWithSubtype with an ad source
     * string.
     */
    public ExpressAd(Context context, ExpressAdSize adSize, String adSlotID, ExpressAdListener adListener, String adSource) {
        this.listener = adListener;
        this.callback = new ExpressAdCallback( adListener);
        if (this.initAdSize(adSize)) {
            return;
        }
        this.initAdWithSubtype(context, adSlotID, adSource);
    }


    public void setAdListener(AdLoadListener adLoadListener) {
        this.loadListener = adLoadListener;
    }

    /**
     * Stored until the instance exists; applyToAd forwards it.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
        // A null option is stored but never forwarded, so it cannot clear an option already set on
        // the instance.
        if (this.adInstance != null && videoOption != null) {
            ((ExpressAdInstance) this.adInstance).setVideoOption(videoOption);
        }
    }

    /**
     * Uses the load listener already set, if any, since no listener is passed.
     */
    public void loadAd(int adCount) {
        this.loadAdInternal(adCount, null);
    }

    /**
     * Inverted result: true means the size was null and error 2001 was reported; false means the
     * size was stored for createAdInstance.
     */
    public final boolean initAdSize(ExpressAdSize adSize) {
        if (adSize == null) {
            Logger.warn("初始化错误：参数adSize不能为空");
            this.reportError(2001);
            return true;
        } else {
            this.adSize = adSize;
            return false;
        }
    }

    @Override
    public Object createAdInstance(Context context, AdFactory factory, String adSlotID, String requester, String template) {
        // The ad size and the shared callback must already be set, which the constructors do
        // before calling initAd.
        return factory.createExpressAd(context, this.adSize, adSlotID, requester, template, this.callback);
    }

    @Override
    public void applyToAd(Object object) {
        // Replays all settings collected while no instance existed, then runs queued loads, so
        // loads see the layout type, count and listeners.
        final ExpressAdInstance instance = (ExpressAdInstance) object;
        instance.setLayoutType(this.layoutType);
        instance.setAdCount(this.adCount);
        ((ExpressAdInstance) this.adInstance).setAdInfoListener(this.adInfoListener);
        // Going through the setter re-stores the same listener and forwards it only if
        // this.adInstance is already assigned.
        if (this.renderListener != null) {
            this.setRenderListener(this.renderListener);
        }
        if (this.videoOption != null) {
            this.setVideoOption(this.videoOption);
        }

        // Iterating a synchronized list requires holding its lock by hand; without it, a
        // concurrent loadAdInternal add could break the iteration.
        synchronized (this.pendingLoads) {
            Iterator<Integer> iterator = this.pendingLoads.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                int adCount = iterator.next();
                // Each queued count triggers its own load call, so two queued loadAd(3) calls
                // produce two loads of 3 ads each.
                if (this.adInstance != null) {
                    if (this.loadListener != null) {
                        ((ExpressAdInstance) this.adInstance).loadWithListener(adCount, this.loadListener);
                    } else {
                        ((ExpressAdInstance) this.adInstance).load(adCount);
                    }
                }
            }
        }

    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
        if (this.adInstance != null && renderListener != null) {
            ((ExpressAdInstance) this.adInstance).setRenderListener(renderListener);
        }

    }

    /**
     * Does nothing before initialization; before the instance exists it queues the count,
     * otherwise it loads at once.
     */
    public void loadAdInternal(int adCount, AdLoadListener adListener) {
        if (this.isInitialized()) {
            if (adListener != null) {
                this.setAdListener(adListener);
            }

            // An instance still pending creation means the count is queued for applyToAd instead
            // of being dropped.
            if (!this.hasInstance()) {
                synchronized (this.pendingLoads) {
                    this.pendingLoads.add(adCount);
                }
            } else if (this.adInstance == null) {
                this.reportMissingInstance("loadAD");
            } else if (this.loadListener != null) {
                ((ExpressAdInstance) this.adInstance).loadWithListener(adCount, this.loadListener);
            } else {
                ((ExpressAdInstance) this.adInstance).load(adCount);
            }

        }
    }

    /**
     * Converts the numeric reason into the listener's error object through Logger2.fromCode.
     */
    @Override
    public void notifyNoAd(int reason) {
        if (this.listener != null) {
            this.listener.onNoAD(Logger2.fromCode(reason));
        }
    }


    /**
     * Only type 304 is handled, with no data read; any other type returns false so the chain
     * continues.
     */
    public static boolean dispatchSimpleEvent(SimpleEventListener listener, AdEvent event) {
        if (listener != null && event.getType() == 304) {
            listener.onEvent();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Claims type 104 even when its data is null, so a reward event never falls further; with data
     * the listener receives a map whose "transId" key holds the string.
     */
    public static boolean dispatchRewardEvent(RewardListener listener, AdEvent event) {
        if (listener != null && event.getType() == 104) {
            String trans = event.getData(String.class);
            if (trans != null) {
                HashMap<String, Object> result = new HashMap<>();
                result.put("transId", trans);
                listener.onReward(result);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for each listed type it handles even if the data is null, and false for a null
     * listener so events can still reach the other dispatchers.
     */
    public static boolean dispatchLoadEvent(ExpressAdListener listener, AdEvent event) {
        if (listener == null) {
            return false;
        } else {
            switch (event.getType()) {
                case 100:
                    List<ExpressAdItem> ads = event.getData(List.class);
                    if (ads != null) {
                        listener.onADLoaded(ads);
                    }
                    break;
                case 101:
                    Integer errorCode = event.getData(Integer.class);
                    if (errorCode != null) {
                        listener.onNoAD(Logger2.fromCode(errorCode));
                    }
                    break;
                // These types and any unlisted ones are declined, letting video, simple and reward
                // dispatchers see them; for example 104 passes on to the reward dispatcher.
                case 102:
                case 104:
                case 107:
                case 108:
                default:
                    // not a load event, left to the other dispatchers
                    return false;
                case 103:
                    ExpressAdItem data = event.getData(ExpressAdItem.class);
                    if (data != null) {
                        listener.onADExposure(data);
                    }
                    break;
                case 105:
                    ExpressAdItem clickedData = event.getData(ExpressAdItem.class);
                    if (clickedData != null) {
                        listener.onADClicked(clickedData);
                    }
                    break;
                case 106:
                    ExpressAdItem closedData = event.getData(ExpressAdItem.class);
                    if (closedData != null) {
                        listener.onADClosed(closedData);
                        // The item is destroyed right after onADClosed returns, so the listener
                        // must not keep using it afterwards.
                        closedData.destroy();
                    }
                    break;
                case 109:
                    ExpressAdItem renderSuccessdata = event.getData(ExpressAdItem.class);
                    if (renderSuccessdata != null) {
                        listener.onRenderSuccess(renderSuccessdata);
                    }
                    break;
                case 110:
                    ExpressAdItem renderFailedData = event.getData(ExpressAdItem.class);
                    if (renderFailedData != null) {
                        listener.onRenderFail(renderFailedData);
                    }
                    break;
                // As the last case it needs no break; it falls to the shared return true.
                case 303:
                    ExpressAdItem leftApplicationData = event.getData(ExpressAdItem.class);
                    if (leftApplicationData != null) {
                        listener.onADLeftApplication(leftApplicationData);
                    }
            }

            return true;
        }
    }

    /**
     * Declines events whose first data item comes back null from getData, and declines types
     * outside its case list.
     */
    public static boolean dispatchVideoEvent(VideoListener listener, AdEvent event) {
        if (listener == null) {
            return false;
        } else {
            ExpressAdItem ad = event.getData(ExpressAdItem.class);
            if (ad == null) {
                return false;
            } else {
                switch (event.getType()) {
                    case 201:
                        listener.onVideoCached(ad);
                        break;
                    case 209:
                        listener.onVideoInit(ad);
                        break;
                    case 210:
                        // Duration and error code are read from the second data slot, since the
                        // first holds the ad item.
                        Integer videoDuration = event.getDataAt(1, Integer.class);
                        if (videoDuration != null) {
                            listener.onVideoReady(ad, videoDuration);
                        }
                        break;
                    case 211:
                        listener.onVideoLoading(ad);
                        break;
                    case 202:
                        listener.onVideoStart(ad);
                        break;
                    case 204:
                        listener.onVideoPause(ad);
                        break;
                    case 206:
                        listener.onVideoComplete(ad);
                        break;
                    case 207:
                        Integer errorCode = event.getDataAt(1, Integer.class);
                        if (errorCode != null) {
                            listener.onVideoError(ad, Logger2.fromCode(errorCode));
                        }
                        break;
                    case 208:
                    default:
                        // not a video event, left to the other dispatchers
                        return false;
                    case 301:
                        listener.onVideoPageOpen(ad);
                        break;
                    case 302:
                        listener.onVideoPageClose(ad);
                }

                return true;
            }
        }
    }

    /**
     * Holds one optional listener per dispatcher; only the load listener is set by the
     * constructor, and the rest stay null unless assigned directly.
     */
    public static class ExpressAdCallback implements AdEventListener {

        public RewardListener rewardListener;
        public SimpleEventListener simpleListener;
        public VideoListener videoListener;
        public ExpressAdListener listener;


        public ExpressAdCallback(ExpressAdListener listener) {
            this.listener = listener;
        }


        /**
         * 接收广告事件，并依次交给各个分发函数处理。
         *
         * @param event 广告事件
         */
        @Override
        public void onAdEvent(AdEvent event) {
            // Order matters: the first dispatcher returning true stops the chain, so a type
            // handled here never reaches the video, simple or reward dispatchers.
            if (ExpressAd.dispatchLoadEvent(this.listener, event)) {
                return;
            } else if (ExpressAd.dispatchVideoEvent(this.videoListener, event)) {
                return;
            } else if (ExpressAd.dispatchSimpleEvent(this.simpleListener, event)) {
                return;
            }
            // Its result is ignored because nothing comes after it; unclaimed events are simply
            // dropped.
            ExpressAd.dispatchRewardEvent(this.rewardListener, event);
        }


    }

    /**
     * Adds the express-specific success, interaction and render callbacks to the base callback,
     * which supplies onNoAD.
     */
    public interface ExpressAdListener extends AdBase.Callback {
        /**
         * 模板广告加载成功后的回调函数。
         *
         * @param ads 广告对象列表
         */
        void onADLoaded(List<ExpressAdItem> ads);

        void onADClicked(ExpressAdItem ad);

        void onADExposure(ExpressAdItem ad);

        void onADClosed(ExpressAdItem ad);

        void onADLeftApplication(ExpressAdItem ad);

        void onRenderSuccess(ExpressAdItem ad);

        void onRenderFail(ExpressAdItem ad);
    }

}
