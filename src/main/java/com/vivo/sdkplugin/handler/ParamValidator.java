/*
 * Checks that the PluginLoader has each input the verify step needs: app id, activity, callback,
 * access key, token and secret. If all are present, the task proceeds. If one is missing, failure
 * code 100 goes to AuthManager and the task does not proceed.
 */
package com.vivo.sdkplugin.handler;

import android.text.TextUtils;

import com.vivo.sdkplugin.PluginLoader;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ParamValidator implements AuthHandler {

    @Override
    public void handle(Task task) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 249));
        PluginLoader loader = (PluginLoader) task;
        String msg = "";

        // The checks form an else-if chain, so msg names only the first missing item; with both
        // token and secret empty, only the token message is set.
        if (TextUtils.isEmpty(loader.getAppId())) {
            msg = StringDecryptor.decode(new byte[]{}, 97);
        } else if (loader.getActivity() == null) {
            msg = StringDecryptor.decode(new byte[]{}, 7);
        } else if (loader.getCallback() == null) {
            msg = StringDecryptor.decode(new byte[]{}, 154);
        } else if (TextUtils.isEmpty(loader.getAccessKey())) {
            msg = StringDecryptor.decode(new byte[]{}, 140);
        } else if (TextUtils.isEmpty(loader.getToken())) {
            msg = StringDecoder.decode(new byte[]{}, 147);
        } else if (TextUtils.isEmpty(loader.getSecret())) {
            msg = StringDecoder.decode(new byte[]{}, 241);
        }

        if (TextUtils.isEmpty(msg)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 9), StringDecryptor.decode(new byte[]{}, 28));
            task.proceed();
        } else {
            // The prefixed message is only logged; the failure report carries just the code.
            msg = StringDecryptor.decode(new byte[]{}, 221) + msg;
            LOG.i(StringDecryptor.decode(new byte[]{}, 237), msg);
            // 100: parameter error code reported to the verify listener
            AuthManager.getInstance().onVerifyFailed(100);
        }
    }
}
