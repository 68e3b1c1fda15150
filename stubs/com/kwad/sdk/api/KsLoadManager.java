// Stand-in for the third-party ad SDK's load manager (com.kwad.sdk.api): the ad service is not
// here, so a feed-ad request is answered with an error ("no ad").
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {
    public static final int ERROR_NO_AD = 40003;

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NO_AD, "no ad");
        }
    }
}
