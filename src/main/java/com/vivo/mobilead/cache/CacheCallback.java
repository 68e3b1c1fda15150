package com.vivo.mobilead.cache;

/**
 * Result of putting a url into the disk cache.
 */
public interface CacheCallback {
    void onSuccess(CacheEntry entry);

    void onFailure(String url, Exception e);
}
