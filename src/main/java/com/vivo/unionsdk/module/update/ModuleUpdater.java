/*
 * Asks for module update information and, when a response comes back while the device is on Wi-Fi,
 * passes it through handleResponse and dispatchResponse to PluginInstaller.installPlugin. All work
 * after the request runs inside the ResponseCallback given to ModuleInfoRequest.
 */
package com.vivo.unionsdk.module.update;

import android.content.Context;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import com.vivo.unionsdk.module.update.request.ModuleInfoRequest;
import com.vivo.unionsdk.module.update.request.PluginInstaller;
import com.vivo.unionsdk.module.info.update.response.ModuleResponse;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

public class ModuleUpdater {
    public static void checkUpdate(final Context context) {
        ModuleInfoRequest.requestModules(context, new ModuleInfoRequest.ResponseCallback() {
            @Override
            public void onResult(ModuleResponse moduleResponse) {
                // A null response stops here after a debug log, before its hash is read.
                if (moduleResponse == null) {
                    LOG.d(StringDecoder.decodeString(new byte[]{}, 197), StringDecoder.decodeString(new byte[]{}, 19));
                    return;
                }
                String log = StringDecoder.decodeString(new byte[]{}, 119) + moduleResponse.hash;
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 0), log);
                // Updates are only installed over Wi-Fi
                if (NetworkUnit.isWifiConnected(context)) {
                    LOG.d(StringDecoder.decodeString(new byte[]{}, 105), StringDecryptor.decryptString(new byte[]{}, 120));
                    // On any other connection the response is dropped with no retry, so a later
                    // checkUpdate call has to fetch it again.
                    ModuleUpdater.handleResponse(context, moduleResponse);
                }
            }
        });
    }

    /**
     * Public entry point that forwards to the private dispatchResponse, which hands the whole
     * response to PluginInstaller.installPlugin.
     */
    public static void handleResponse(Context context, ModuleResponse response) {
        dispatchResponse(context, response);
    }

    private static void dispatchResponse(Context context, ModuleResponse response) {
        PluginInstaller.installPlugin(context, response);
    }
}
