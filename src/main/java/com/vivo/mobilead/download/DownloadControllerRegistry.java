package com.vivo.mobilead.download;

/**
 * The download controllers in use, by download url; a controller leaves when its download ends. None is
 * registered yet, so a removal has nothing to drop.
 */
public class DownloadControllerRegistry {
    private static final DownloadControllerRegistry INSTANCE = new DownloadControllerRegistry();

    public static DownloadControllerRegistry getInstance() {
        return INSTANCE;
    }

    public void remove(String url) {
    }
}
