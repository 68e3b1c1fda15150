package com.vivo.mobilead.request;

import com.vivo.ad.model.AdModel;

import java.util.List;

/**
 * Result of an ad-list request (AdListTask).
 */
public interface ListCallback {
    void onSuccess(List<AdModel> adModels);

    void onFailure(int code, String msg);
}
