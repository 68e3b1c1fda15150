/*
 * Reads the OAID from IdSettings on a TaskExecutor thread and reports to the callback on that same
 * worker thread, so callers must not assume the main thread.
 */
package com.vivo.mobilead.device;

import android.content.Context;

import com.vivo.mobilead.cache2.IdSettings;
import com.vivo.mobilead.util.TaskExecutor;

/**
 * Requests the OAID from the system id provider off the calling thread.
 */
public class AdIdProvider {
    public static void requestOaid(final Context context, final IdCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String oaid = IdSettings.getOaid(context);
                    // The id is read even when the callback is null, and the result is then
                    // dropped. A null or empty id is reported as an IllegalStateException failure.
                    if (callback == null) {
                        return;
                    }
                    if (oaid != null && !oaid.isEmpty()) {
                        callback.onSuccess(oaid);
                    } else {
                        callback.onFailed(new IllegalStateException("no OAID"));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailed(e);
                    }
                }
            }
        });
    }
}
