package com.vivo.mobilead.request;

import com.vivo.mobilead.cache3.DiskCache;

import java.util.Map;

/**
 * Downloads one image url (GET) into the primary disk cache, from which the image loader then decodes it.
 */
public class UrlRequest extends AdRequest<UrlRequest.Result> {

    public UrlRequest(String url, RequestConfig config) {
        super(1, url, config);
    }

    @Override
    public Result parseResponse(HttpResponse response) {
        Result result = new Result();
        if (response != null && response.stream != null) {
            result.success = DiskCache.getInstance().putPrimary(getUrl(), response.stream);
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    /** whether the body was stored */
    public static class Result {
        public boolean success;
    }
}
