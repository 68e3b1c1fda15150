package ad.video;

/**
 * Video playback options of a template ad, built through {@link Builder}.
 */
public class VideoOption {
    private final boolean autoPlay;
    private final int videoPolicy;
    private final boolean muted;

    private VideoOption(Builder builder) {
        this.autoPlay = builder.autoPlay;
        this.videoPolicy = builder.videoPolicy;
        this.muted = builder.muted;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    public boolean isMuted() {
        return muted;
    }

    public static class Builder {
        private boolean autoPlay;
        private int videoPolicy;
        private boolean muted;

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
