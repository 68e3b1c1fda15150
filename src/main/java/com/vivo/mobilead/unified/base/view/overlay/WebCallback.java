package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.mobilead.model.AdConstants;

/**
 * Listener of the landing page panel: the one-second tick while it is shown, page load, errors
 * and download clicks.
 */
public interface WebCallback {
    void onTick();

    void onPageFinished(String url);

    void onError();

    void onDownloadClick(int result, boolean installed, AdConstants.ClickSourceKind kind);
}
