package com.vivo.mobilead.antifraud.net;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** The query parameters of a request to the anti-fraud server: the app's key, id and version. */
public final class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    private RequestParams() {
    }

    public static RequestParams create(String key, String appId, String appVersion) {
        RequestParams requestParams = new RequestParams();
        requestParams.params.put("appKey", key);
        requestParams.params.put("appId", appId);
        requestParams.params.put("appVersion", appVersion);
        return requestParams;
    }

    /** the url with these parameters appended */
    public String appendTo(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
