package com.vivo.mobilead.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download controllers in use, one per download url; a controller leaves when its download ends.
 */
public class DownloadControllerRegistry {
    private static final DownloadControllerRegistry INSTANCE = new DownloadControllerRegistry();

    private final Map<String, DownloadController> controllers = new ConcurrentHashMap<>();

    public static DownloadControllerRegistry getInstance() {
        return INSTANCE;
    }

    public DownloadController get(String url) {
        return url == null ? null : controllers.get(url);
    }

    public void put(String url, DownloadController controller) {
        if (url != null && controller != null) {
            controllers.put(url, controller);
        }
    }

    public void remove(String url) {
        if (url != null) {
            controllers.remove(url);
        }
    }
}
