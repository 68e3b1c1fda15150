// Stand-in for the third-party ad SDK's ad request scene (com.kwad.sdk.api): position id and bid response.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final String bidResponseV2;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.bidResponseV2 = builder.bidResponseV2;
    }

    public static class Builder {
        private final long posId;
        private String bidResponseV2;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder setBidResponseV2(String bidResponse) {
            this.bidResponseV2 = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
