/*
 * Broadcast receiver that restarts AdManager, by release then start, the first time it fires while
 * the network type is nonzero. After that, broadcasts to the same receiver object are only logged
 * and ignored.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class RetryReceiver extends BroadcastReceiver {

    /**
     * Per-object flag set only after a restart, so broadcasts seen with network type 0 keep
     * waiting for a later one.
     */
    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(StringDecryptor.decryptString(new byte[]{}, 212), StringDecryptor.decryptString(new byte[]{}, 246));
        if(handled){
            LogUtil.i(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 250));
            return;
        }
        // Reads the network from AdContextManager's context, not from the context passed in.
        int networkType = NetworkUtil.getNetworkType(AdContextManager.getInstance().getContext());
        // restart once a network connection is available
        if(networkType != 0){
            LogUtil.d(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 194));
            handled = true;
            // Release comes first so that start begins from a released state.
            AdManager.getInstance().release();
            AdManager.getInstance().start();
        }
    }
}
