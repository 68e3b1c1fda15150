/*
 * Carries one ad load's outcome as a mutable value. Each setter returns the same object, so a
 * result can be built in one chained expression and then read through the getters.
 */
package com.vivo.mobilead.util;

/**
 * The outcome of an ad load: success, or the error code and message, and the ad's source.
 */
public class LoadResult {
    /**
     * Until set, the fields keep Java defaults: false, 0, 0 and a null message.
     */
    private boolean success;
    private int code;
    private String message;
    private int sourceType;

    public LoadResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public LoadResult setCode(int code) {
        this.code = code;
        return this;
    }

    public LoadResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadResult setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getSourceType() {
        return sourceType;
    }
}
