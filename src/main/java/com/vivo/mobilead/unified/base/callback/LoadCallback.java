package com.vivo.mobilead.unified.base.callback;

/**
 * Result of an asynchronous cache read: the key asked for and what was found (null when nothing).
 */
public interface LoadCallback {
    void onResult(String key, Object result);
}
