package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

/** Opens pages of the service app (through {@link JumpCommand}) or of the game center app. */
public class JumpUtils {
    /** Jump type of a page of the service app's client named by URL. */
    public static final int JUMP_CLIENT_PAGE = 25;

    public static void jumpTo(Activity activity, int jumpType, String pkg, HashMap<String, String> params) {
        CommandClient.getInstance().sendCommandToServer(pkg, new JumpCommand(activity, jumpType, params));
    }

    public static void jumpTo(Activity activity, String url, String pkg, HashMap<String, String> params) {
        Map<String, String> values = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        values.put("url", url);
        CommandClient.getInstance().sendCommandToServer(pkg, new JumpCommand(activity, JUMP_CLIENT_PAGE, values));
    }

    /**
     * Opens the page activity {@code url} names (its class, with the parameters as a query) in the
     * package {@code pkg}, passing the parameters as extras.
     */
    public static void jumpToClientActivity(Activity activity, String url, String pkg,
            HashMap<String, String> params) {
        String className = UrlHelpers.getPureUrl(url);
        if (activity == null || TextUtils.isEmpty(className) || TextUtils.isEmpty(pkg)) {
            LOG.e("JumpUtils", "no page to open: " + url);
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, className));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("JumpUtils", "cannot open " + className, e);
        }
    }

    public static void jumpToGameCenter(Activity activity, String url, String pkg, HashMap<String, String> params) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlHelpers.appendParams(url, params)));
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("JumpUtils", "no game center for " + url, e);
        }
    }
}
