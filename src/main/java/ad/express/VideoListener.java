/*
 * Callback interface for an ad item's video lifecycle; each method receives the item the event
 * concerns, onVideoReady also its duration, and onVideoError the ExpressError describing the
 * failure.
 */
package ad.express;

import ad.error.ExpressError;

/**
 * Video events of a template ad item, dispatched by ExpressAd.dispatchVideoEvent.
 */
public interface VideoListener {
    void onVideoCached(ExpressAdItem ad);

    void onVideoInit(ExpressAdItem ad);

    void onVideoLoading(ExpressAdItem ad);

    void onVideoReady(ExpressAdItem ad, long duration);

    void onVideoStart(ExpressAdItem ad);

    void onVideoPause(ExpressAdItem ad);

    void onVideoComplete(ExpressAdItem ad);

    void onVideoPageOpen(ExpressAdItem ad);

    void onVideoPageClose(ExpressAdItem ad);

    void onVideoError(ExpressAdItem ad, ExpressError error);
}
