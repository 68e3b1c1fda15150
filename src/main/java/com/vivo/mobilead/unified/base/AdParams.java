package com.vivo.mobilead.unified.base;

/**
 * The media's settings for one ad position, built with {@link Builder}.
 */
public class AdParams {
    private final String positionId;
    private final int nativeExpressWidth;
    private final String sourceAppend;
    private final int videoPolicy;
    private final Boolean audioFocus;

    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.nativeExpressWidth = builder.nativeExpressWidth;
        this.sourceAppend = builder.sourceAppend;
        this.videoPolicy = builder.videoPolicy;
        this.audioFocus = builder.audioFocus;
    }

    public String getPositionId() {
        return positionId;
    }

    /** width of a native express ad in dp; -1 when the media set none */
    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public String getSourceAppend() {
        return sourceAppend;
    }

    /** 0: autoplay on wifi only, 1: always, 2: never */
    public int getVideoPolicy() {
        return videoPolicy;
    }

    /** whether the video plays with sound; null when the media set nothing */
    public Boolean getAudioFocus() {
        return audioFocus;
    }

    public static class Builder {
        private final String positionId;
        private int nativeExpressWidth = -1;
        private String sourceAppend;
        private int videoPolicy;
        private Boolean audioFocus;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setNativeExpressWidth(int width) {
            this.nativeExpressWidth = width;
            return this;
        }

        public Builder setSourceAppend(String sourceAppend) {
            this.sourceAppend = sourceAppend;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setAudioFocus(Boolean audioFocus) {
            this.audioFocus = audioFocus;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
