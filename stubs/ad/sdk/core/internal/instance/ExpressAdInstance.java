// Stand-in for the ad engine's template-ad instance (outside ad SDK, no ad service here): each load
// reports event 101 (no ad) to the facade's listener.
package ad.sdk.core.internal.instance;

import ad.sdk.core.api.info.AdInfoListener;
import ad.sdk.core.api.render.RenderListener;
import ad.sdk.core.internal.event.AdEvent;
import ad.sdk.core.internal.event.AdEventListener;
import ad.sdk.core.internal.load.AdLoadListener;
import ad.sdk.core.internal.util.Logger2;
import ad.video.VideoOption;

public class ExpressAdInstance {
    private final AdEventListener listener;

    public ExpressAdInstance(AdEventListener listener) {
        this.listener = listener;
    }

    public void setLayoutType(int layoutType) {
    }

    public void setAdCount(int adCount) {
    }

    public void setAdInfoListener(AdInfoListener listener) {
    }

    public void setRenderListener(RenderListener listener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadWithListener(int count, AdLoadListener loadListener) {
        load(count);
    }

    public void load(int count) {
        if (listener != null) {
            listener.onAdEvent(new AdEvent(101, Logger2.AdErrorCodes.NO_AD));
        }
    }
}
