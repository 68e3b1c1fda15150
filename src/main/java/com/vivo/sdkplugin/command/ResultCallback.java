package com.vivo.sdkplugin.command;

/** Told the result code of a request to the service app (0 is success). */
public interface ResultCallback {
    void onResult(int code);
}
