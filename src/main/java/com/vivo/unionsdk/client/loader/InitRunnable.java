package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.utils.SafetyTask;

/** On the main thread, starts the init queue on the client just loaded: init first, then queued calls. */
public class InitRunnable extends SafetyTask {
    private final ClientLoadCallback owner;
    private final InitFinishedCallback callback;

    public InitRunnable(ClientLoadCallback owner, InitFinishedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void doTask() {
        SdkManager manager = owner.manager;
        SdkManager.getInitQueue(manager).start(SdkManager.getSdkClient(manager), owner.context, owner.appId,
                SdkManager.getConfigMap(manager), callback, owner.configInfo.getInitCallback());
    }
}
