/*
 * Makes sure a URL's content is in the disk cache, downloading it when it is absent, and reports
 * the outcome through an optional callback. call() returns 0 when the content was already cached
 * or was fetched, and 1 on failure.
 */
package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.util.LogUtil;

import java.util.concurrent.Callable;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class PreloadTask implements Callable<Integer> {
    private String url;
    private AdCallback callback;

    public PreloadTask(String positionId, String url, AdCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public Integer call() throws Exception {
        // A null URL fails at once with error 402122, without touching the cache or the network.
        if (url == null) {
            if (null != callback) {
                callback.onFailure(new AdError(402122, StringDecryptor.decrypt(new byte[]{}, 198), null, null));
            }
            return 1;
        }
        boolean has = DiskCache.getInstance().hasPrimary(url);
        String hasCache = StringDecoder.decode(new byte[]{}, 227) + has;
        LogUtil.info(StringDecryptor.decrypt(new byte[]{}, 165), hasCache);
        // A cache hit reports success and makes no network request.
        if (has) {
            if (null != callback) {
                callback.onSuccess();
            }
            return 0;
        }
        PreloadRequest request = new PreloadRequest(url, null);
        RetryingRequest requester = new RetryingRequest(request);
        try {
            // Only a RequestException from this call is turned into a failure callback; any other
            // exception propagates out of call() without notifying the callback.
            requester.retryRequest(3);
        } catch (RequestException e) {
            if (null != callback) {
                callback.onFailure(new AdError(e.getErrorCode(), e.getErrorMsg(), null, null));
            }
            return 1;
        }
        if (null != callback) {
            callback.onSuccess();
        }
        return 0;
    }
}
