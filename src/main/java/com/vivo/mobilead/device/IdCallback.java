package com.vivo.mobilead.device;

/**
 * Result of an OAID request.
 */
public interface IdCallback {
    void onSuccess(String oaid);

    void onFailed(Exception e);
}
