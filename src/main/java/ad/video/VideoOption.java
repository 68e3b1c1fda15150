package ad.video;

/**
 * Video playback options of a template ad, built through {@link Builder}. The ad engine is outside the
 * source and reads none of them, so the builder takes them and keeps none.
 */
public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public Builder setAutoPlay(boolean autoPlay) {
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
