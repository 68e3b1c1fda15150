/*
 * Sends the loader's credentials to the union SDK as a VerifyRequest and routes the asynchronous
 * result. A result of 0 continues the chain, -500 opens a client activity, and any other code goes
 * to the loader's callback as a verify failure. The loader's activity is read when sending and
 * again inside the callback, so it must still be non-null when the result arrives.
 */
package com.vivo.sdkplugin.handler;

import android.app.Activity;

import com.vivo.sdkplugin.PluginLoader;
import com.vivo.sdkplugin.command.ResultCallback;
import com.vivo.sdkplugin.request.VerifyRequest;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class VerifyHandler implements AuthHandler {

    @Override
    public void handle(final Task task) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 63));
        final PluginLoader loader = (PluginLoader) task;
        String pkgName = loader.getActivity().getPackageName();

        VerifyRequest cmd = new VerifyRequest();
        // Holds four entries: app id, access key, token and secret. Values are not checked here,
        // so empty ones are sent as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 253), loader.getAppId());
        params.put(StringDecoder.decode(new byte[]{}, 61), loader.getAccessKey());
        params.put(StringDecryptor.decode(new byte[]{}, 60), loader.getToken());
        params.put(StringDecryptor.decode(new byte[]{}, 195), loader.getSecret());
        cmd.setParams(params);
        // The package name read above goes to bindLoginListener with the request.
        UnionSdkManager.getInstance().bindLoginListener(cmd, new ResultCallback() {

            @Override
            public void onResult(int errorState) {
                // proceed runs from inside the callback, so the next handler starts only after the
                // result arrives.
                if (errorState == 0) {
                    loader.proceed();
                } else if (errorState == -500) {
                    // -500: open the client activity instead of reporting a failure
                    String clientPkg = loader.getActivity().getPackageName();
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put(StringDecryptor.decode(new byte[]{}, 188), String.valueOf(1002));
                    extra.put(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 109));
                    Activity context = loader.getActivity();
                    JumpUtils.jumpToClientActivity(context, UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 119), extra), clientPkg, extra);
                } else {
                    // Any other code, for example 1 or -1, is passed unchanged to verifyFailed,
                    // and the chain does not proceed.
                    loader.getCallback().verifyFailed(errorState);
                }
            }
        }, pkgName);
    }
}
