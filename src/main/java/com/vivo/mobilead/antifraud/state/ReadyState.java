package com.vivo.mobilead.antifraud.state;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

/** Whether the module has what a request needs: the app's context. */
public final class ReadyState {
    private ReadyState() {
    }

    public static boolean isReady() {
        return AppContextHolder.context != null;
    }
}
