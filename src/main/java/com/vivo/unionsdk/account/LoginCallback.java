package com.vivo.unionsdk.account;

/** Told when a login step (such as the cookie sync) has finished. */
public interface LoginCallback {
    void onFinished();
}
