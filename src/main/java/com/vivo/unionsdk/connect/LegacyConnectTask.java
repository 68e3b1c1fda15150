package com.vivo.unionsdk.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.utils.LOG;

/**
 * The task used when the service app is absent or too old for the versioned connection: nothing
 * can be bound, so it reports the failed state (3) and the SDK takes its no-service path.
 */
public class LegacyConnectTask extends ConnectTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;

    public LegacyConnectTask(Context context, String appKey, int callerId, ConnectListener listener) {
        super(context, appKey, callerId, listener);
    }

    @Override
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped && listener != null) {
                    LOG.i("LegacyConnectTask", "no service app to connect to");
                    listener.onStateChanged(3);
                }
            }
        });
    }

    @Override
    public void stop() {
        stopped = true;
    }
}
