// Stand-in for the third-party ad SDK's ad request scene (com.kwad.sdk.api): its builder takes the position id
// and bid response; the absent SDK reads neither.
package com.kwad.sdk.api;

public class KsScene {
    private KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder setBidResponseV2(String bidResponse) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
