/*
 * Receives the loaded SDK client from SdkClientLoader and stores it in SdkManager, along with the
 * loader's own client from getClient. It then records how long loading took and reports the stats
 * with the loader's code. Last, it posts an InitRunnable to the UI thread, carrying a new
 * InitFinishedCallback whose timer starts at that moment.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ClientLoadCallback implements SdkClientLoader.LoadCallback {
    public final SdkManager manager;
    public final SdkClientLoader loader;
    public final StabilityReporter.LoadStats loadStats;
    /**
     * Set in SdkManager.init just before any init step runs, so later spans are measured from the
     * start of init.
     */
    public final long startTime;
    public final Context context;
    public final String appId;
    public final VivoConfigInfo configInfo;

    public ClientLoadCallback(SdkManager sdkManager, SdkClientLoader sdkClientLoader, StabilityReporter.LoadStats loadStats, long j, Context context, String str, VivoConfigInfo vivoConfigInfo) {
        this.manager = sdkManager;
        this.loader = sdkClientLoader;
        this.loadStats = loadStats;
        this.startTime = j;
        this.context = context;
        this.appId = str;
        this.configInfo = vivoConfigInfo;
    }

    @Override
    public void onClientLoaded(ISdkClient iSdkClient, int i) {
        LOG.d(StringDecoder.decodeString(new byte[]{}, 27), StringDecryptor.decryptString(new byte[]{}, 137) + iSdkClient.getClass().getClassLoader());
        SdkManager.setSdkClient(this.manager, iSdkClient);
        SdkManager.setRemoteClient(this.manager, this.loader.getClient());
        // Covers init as well as loading: init started at 1000 ms and client delivered at 1250 ms
        // gives 250.
        this.loadStats.clientLoadTime = System.currentTimeMillis() - this.startTime;
        // Taken before the stability report, so the InitFinishedCallback span also includes that
        // report call.
        long currentTimeMillis = System.currentTimeMillis();
        StabilityReporter.report(this.context, i, this.loadStats);
        final InitFinishedCallback initFinishedCallback = new InitFinishedCallback(this, currentTimeMillis);
        ThreadUtils.runOnUiThread(new InitRunnable(this, initFinishedCallback));
    }
}
