package com.vivo.ic.dm;

/**
 * Settings of the download manager, made with its Builder.
 */
public class DownloadConfig {
    /** receives the download manager's data reports */
    public interface DataReportListener {
        void onReport(String event, Object data);
    }

    private final String rootDir;
    private final boolean allowDownloadInMobile;
    private final boolean autoStartDownload;
    private final int concurrentNum;
    private final boolean detect;
    private final int downloadProgressGapMs;
    private final int coreSize;
    private final DataReportListener dataReportListener;

    private DownloadConfig(Builder b) {
        rootDir = b.rootDir;
        allowDownloadInMobile = b.allowDownloadInMobile;
        autoStartDownload = b.autoStartDownload;
        concurrentNum = b.concurrentNum;
        detect = b.detect;
        downloadProgressGapMs = b.downloadProgressGapMs;
        coreSize = b.coreSize;
        dataReportListener = b.dataReportListener;
    }

    public String getRootDir() { return rootDir; }
    public boolean isAllowDownloadInMobile() { return allowDownloadInMobile; }
    public boolean isAutoStartDownload() { return autoStartDownload; }
    public int getConcurrentNum() { return concurrentNum; }
    public boolean isDetect() { return detect; }
    public int getDownloadProgressGapMs() { return downloadProgressGapMs; }
    public int getCoreSize() { return coreSize; }
    public DataReportListener getDataReportListener() { return dataReportListener; }

    public static class Builder {
        private final String rootDir;
        private boolean allowDownloadInMobile;
        private boolean autoStartDownload;
        private int concurrentNum = 1;
        private boolean detect;
        private int downloadProgressGapMs = 1000;
        private int coreSize = 1;
        private DataReportListener dataReportListener;

        public Builder(String rootDir) {
            this.rootDir = rootDir;
        }

        public Builder setAllowDownloadInMobile(boolean allow) { this.allowDownloadInMobile = allow; return this; }
        public Builder setAutoStartDownload(boolean auto) { this.autoStartDownload = auto; return this; }
        public Builder setConcurrentNum(int num) { this.concurrentNum = num; return this; }
        public Builder setDetect(boolean detect) { this.detect = detect; return this; }
        public Builder setDownloadProgressGapMs(int ms) { this.downloadProgressGapMs = ms; return this; }
        public Builder setCoreSize(int size) { this.coreSize = size; return this; }
        public Builder setDataReportListener(DataReportListener l) { this.dataReportListener = l; return this; }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
