package com.vivo.ic.dm;

/**
 * Global settings of the download manager. The download limit belongs to the transfer engine, which is not
 * in the source, so it is taken and not kept.
 */
public class GlobalConfigManager {
    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConcurrentDownloadsAllowed(int count) {
    }
}
