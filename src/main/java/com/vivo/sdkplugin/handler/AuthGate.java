/*
 * Gates the handler chain on an ability check. handle asks AuthManager whether the installed
 * client supports an ability; if it does, it passes the task on with proceed. Otherwise it opens a
 * client activity and the chain stops there. The task must be a PluginLoader, since its activity
 * supplies both the launch context and the package name.
 */
package com.vivo.sdkplugin.handler;

import android.app.Activity;

import com.vivo.sdkplugin.PluginLoader;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class AuthGate implements AuthHandler {

    /**
     * Puts the two extras into the URL as parameters and also passes them as extras, then launches
     * the activity with the caller's own package name.
     */
    private void jumpToActivity(final Task task) {
        Activity context = ((PluginLoader) task).getActivity();
        String activityName = StringDecoder.decode(new byte[]{}, 177);
        HashMap<String, String> extra = new HashMap<>();
        extra.put(StringDecryptor.decode(new byte[]{}, 91), String.valueOf(1002));
        extra.put(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 7));

        JumpUtils.jumpToClientActivity(context, UrlHelpers.appendParams(activityName, extra), context.getPackageName(), extra);
    }

    @Override
    public void handle(Task task) {
        LOG.d(StringDecoder.decode(new byte[]{}, 87), StringDecryptor.decode(new byte[]{}, 153));
        if (AuthManager.getInstance().checkApkAbility(StringDecoder.decode(new byte[]{}, 59))) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 244));
            task.proceed();
        } else {
            LOG.d(StringDecryptor.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 4));
            jumpToActivity(task);
        }
    }
}
