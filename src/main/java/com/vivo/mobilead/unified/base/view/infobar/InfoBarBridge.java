package com.vivo.mobilead.unified.base.view.infobar;

/**
 * JavaScript interface of the small interactive page: whether it is on screen, the download
 * button, and the page's ad events.
 */
public abstract class InfoBarBridge {
    public abstract Boolean isViewable();

    public abstract void downloadApp();

    public abstract void reportAdEvent(String eventId, String url);
}
