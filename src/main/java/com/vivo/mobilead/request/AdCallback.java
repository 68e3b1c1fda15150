package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;

/**
 * Result of a preload (PreloadTask).
 */
public interface AdCallback {
    void onSuccess();

    void onFailure(AdError error);
}
