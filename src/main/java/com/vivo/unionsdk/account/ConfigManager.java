/*
 * Keeps the SDK configuration given to init and, on start, marks the SDK as started, initializes
 * SdkManager and sends a start report. isSupported decides support from a device check and the
 * presence of a ChannelStore key, forces it off for source 2, and passes the result to isEnabled.
 * init must come before start, because start uses appContext.
 */
package com.vivo.unionsdk.account;

import android.content.Context;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class ConfigManager {

    /**
     * Becomes true only in start and is never cleared; isEnabled falls back to it in one case.
     */
    private boolean started = false;
    private Context appContext;
    private String clientId;
    private VivoConfigInfo configInfo;

    private ConfigManager() {

    }

    public static ConfigManager getInstance() {
        return Holder.instance;
    }

    public void init(Context context, String clientId, VivoConfigInfo config) {
        this.appContext = context.getApplicationContext();
        this.clientId = clientId;
        this.configInfo = config;
    }

    public void start() {
        started = true;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 173), StringDecoder.decryptString(new byte[]{}, 187));
        SdkManager.getInstance().init(appContext, clientId, configInfo);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 38), StringDecryptor.decryptString(new byte[]{}, 139));
        ReportHelper.reportMapWithIds(params, appContext, 1, appContext.getPackageName(), null);
    }

    /**
     * Parses as (not that device and not supported) ? started : isSupported. For example, on
     * another device with isSupported false the result is whether start ran; in every other case
     * it is isSupported.
     */
    public boolean isEnabled(boolean isSupported) {
        return !Helpers.isVivoMobile() && !isSupported ? started : isSupported;
    }

    public boolean isSupported(Context context, int source) {
        boolean isSupported;
        if (Helpers.isVivoMobile()) {
            isSupported = ChannelStore.getInstance(context).hasKey(StringDecoder.decryptString(new byte[]{}, 153));
        } else {
            // On other devices the test is inverted: support holds unless this key is present.
            isSupported = !ChannelStore.getInstance(context).hasKey(StringDecoder.decryptString(new byte[]{}, 10));
        }
        LOG.d(StringDecoder.decryptString(new byte[]{}, 200), StringDecoder.decryptString(new byte[]{}, 145) + Helpers.isVivoMobile() + StringDecoder.decryptString(new byte[]{}, 148) + isSupported);
        // Source 2 forces the unsupported branch, so on other devices the answer becomes started,
        // and on the matching device it becomes false.
        if (source == 2) {
            isSupported = false;
        }
        return getInstance().isEnabled(isSupported);
    }

    public static class Holder {
        public static ConfigManager instance = new ConfigManager();

    }
}
