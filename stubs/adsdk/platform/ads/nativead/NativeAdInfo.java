// Stand-in for the ad platform's native ad info (outside ad service, not in the source): carries
// the ad item a native ad view is built for.
package adsdk.platform.ads.nativead;

import ad.mediation.agent.AdItem;

public class NativeAdInfo {
    private final AdItem adParam;

    public NativeAdInfo(AdItem adParam) {
        this.adParam = adParam;
    }

    public AdItem getADParam() {
        return adParam;
    }
}
