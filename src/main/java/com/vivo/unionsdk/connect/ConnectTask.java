package com.vivo.unionsdk.connect;

import android.content.Context;

/** One attempt to connect to the service app; the result goes to its {@link ConnectListener}. */
public abstract class ConnectTask {
    protected final Context context;
    protected final ConnectListener listener;
    protected final int callerId;
    protected int callerType;

    /** Told the connection state: 0 connected, 3 failed, 5 not checked. */
    public interface ConnectListener {
        void onStateChanged(int state);
    }

    public ConnectTask(Context context, String appKey, int callerId, ConnectListener listener) {
        this.context = context;
        this.callerId = callerId;
        this.listener = listener;
    }

    public abstract void start();

    public void stop() {
    }
}
