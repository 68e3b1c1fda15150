package com.vivo.mobilead.request;

import com.vivo.ad.model.AdModel;

/**
 * Result of a single-ad request (RequestTask).
 */
public interface ResponseCallback {
    void onSuccess(AdModel adModel);

    void onFailure(int code, String msg);
}
