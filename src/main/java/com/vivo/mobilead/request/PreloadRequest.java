package com.vivo.mobilead.request;

import com.vivo.mobilead.cache3.DiskCache;

import java.util.Map;

/**
 * Preloads one ad resource url (GET) into the primary disk cache; gives whether it was stored.
 */
public class PreloadRequest extends AdRequest<Boolean> {

    public PreloadRequest(String url, RequestConfig config) {
        super(1, url, config);
    }

    @Override
    public Boolean parseResponse(HttpResponse response) throws RequestException {
        if (response == null || response.stream == null
                || !DiskCache.getInstance().putPrimary(getUrl(), response.stream)) {
            throw new RequestException(40216, "");
        }
        return Boolean.TRUE;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }
}
