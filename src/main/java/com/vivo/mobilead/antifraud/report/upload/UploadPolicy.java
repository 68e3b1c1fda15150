package com.vivo.mobilead.antifraud.report.upload;

/** How many reports may be sent at most, and how long (seconds) an id stays valid, as the server said. */
public final class UploadPolicy {
    private static final UploadPolicy INSTANCE = new UploadPolicy();

    private volatile int submitMax = -1;
    private volatile int keepAlive = -1;

    private UploadPolicy() {
    }

    public static UploadPolicy getInstance() {
        return INSTANCE;
    }

    public void configure(int submitMax, int keepAlive) {
        this.submitMax = submitMax;
        this.keepAlive = keepAlive;
    }
}
