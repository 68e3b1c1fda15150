/*
 * Forwards the end of SDK initialisation to the callback the app registered on SdkManager, if one
 * is set. It then writes into the shared LoadStats how long has passed since the client finished
 * loading, and logs the whole stats object.
 */
package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class InitFinishedCallback implements SdkInitCallback {
    public final ClientLoadCallback owner;
    public final long startTime;

    public InitFinishedCallback(ClientLoadCallback clientLoadCallback, long j) {
        this.owner = clientLoadCallback;
        this.startTime = j;
    }

    @Override
    public void onInitFinished() {
        if (SdkManager.getInitCallback(this.owner.manager) != null) {
            SdkManager.getInitCallback(this.owner.manager).onInitFinished();
        }
        // The span runs from just before the stability report in onClientLoaded to this point.
        this.owner.loadStats.callbackTime = System.currentTimeMillis() - this.startTime;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 142), StringDecoder.decodeString(new byte[]{}, 16) + String.valueOf(this.owner.loadStats));
    }
}
