/*
 * Abstract base for typed requests that holds the method type, URL and result listener, leaving
 * response parsing and headers to subclasses. deliver passes a parsed result to the listener when
 * one is set. Finished and cancelled are volatile flags, so a change made on one thread is seen by
 * other threads that poll them.
 */
package com.vivo.mobilead.request;

import java.util.Map;

import app.crypto.codec.StringDecryptor;

public abstract class AdRequest<T> extends BaseRequest {
    private final int type;
    private final String url;
    public RequestConfig listener;
    private volatile boolean finished = false;
    private volatile boolean cancelled = false;

    public AdRequest(int type, String url, RequestConfig listener) {
        this.type = type;
        this.url = url;
        this.listener = listener;
    }

    public abstract T parseResponse(HttpResponse result) throws RequestException;

    public String getContentType() {
        return StringDecryptor.decrypt(new byte[]{}, 133);
    }

    public abstract Map<String, String> getHeaders();

    /**
     * With no listener, the result is silently dropped.
     */
    public void deliver(T result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}
