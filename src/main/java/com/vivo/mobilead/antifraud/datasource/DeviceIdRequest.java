package com.vivo.mobilead.antifraud.datasource;

import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

/**
 * One request for the device id: answers at once with the id the server gave in this process, else asks the
 * server, at once or once the module is ready (polling).
 */
final class DeviceIdRequest implements Runnable {
    private final IdentifierManager manager;
    private final boolean postDelayed;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    DeviceIdRequest(IdentifierManager manager, boolean postDelayed, VivoAntiFraud.IDeviceIdCallback callback) {
        this.manager = manager;
        this.postDelayed = postDelayed;
        this.callback = callback;
    }

    @Override
    public void run() {
        VivoAntiFraud.setServerIdCallback(callback);
        if (!TextUtils.isEmpty(AppContextHolder.serverId)) {
            if (callback != null) {
                callback.onSuccess(manager.getOrFetchDeviceId());
            }
            return;
        }
        if (postDelayed) {
            manager.startPolling();
        } else {
            IdentifierManager.getRequestTask(manager).execute();
        }
    }
}
