package com.vivo.ic.dm;

/**
 * Settings of the download manager, made with its Builder. Only auto start is read here; the other
 * settings belong to the transfer engine, which is not in the source, so the builder takes them and keeps none.
 */
public class DownloadConfig {
    /** receives the download manager's data reports */
    public interface DataReportListener {
        void onReport(String event, Object data);
    }

    private final boolean autoStartDownload;

    private DownloadConfig(Builder b) {
        autoStartDownload = b.autoStartDownload;
    }

    public boolean isAutoStartDownload() { return autoStartDownload; }

    public static class Builder {
        private boolean autoStartDownload;

        public Builder(String rootDir) {
        }

        public Builder setAllowDownloadInMobile(boolean allow) { return this; }
        public Builder setAutoStartDownload(boolean auto) { this.autoStartDownload = auto; return this; }
        public Builder setConcurrentNum(int num) { return this; }
        public Builder setDetect(boolean detect) { return this; }
        public Builder setDownloadProgressGapMs(int ms) { return this; }
        public Builder setCoreSize(int size) { return this; }
        public Builder setDataReportListener(DataReportListener l) { return this; }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
