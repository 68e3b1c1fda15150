/*
 * Holds startup switches and runs startup work for the host app. configure and setReportType set
 * the switches; reportStartup sends one of two startup reports depending on ConfigManager support,
 * exits the game when unsupported, then calls start. start refreshes a cached product flag and
 * decides from cached sync values, API level and device checks whether to call ModuleUpdater. The
 * single instance comes from a holder class.
 */
package com.vivo.unionsdk.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cache.SyncManager;
import com.vivo.unionsdk.module.update.ModuleUpdater;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 第三方接入SDK的sdk初始二次封装启动类
 */
public class SdkStarter {

    /**
     * Forced true by reportStartup; while true, setReportType has no effect.
     */
    private boolean enabled = true;

    // 渠道类型
    private int channel = 1;

    // 上报类型
    private int mType = 1;

    public static SdkStarter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A channel of -1 keeps the current channel, but enabled is always overwritten.
     */
    public void configure(boolean enabled, int channel) {
        this.enabled = enabled;
        if (channel != -1) {
            this.channel = channel;
        }
    }

    /**
     * The JVM creates INSTANCE on first access, when getInstance loads this class.
     */
    public static class SingletonHolder {
        public static final SdkStarter INSTANCE = new SdkStarter();
    }

    /**
     * The key depends on the device check. After the refresh the listener stores true only when
     * the cached value is non-empty and contains a fixed marker or the device product name; an
     * empty value stores false.
     */
    private void updateProductFlag(final Context context) {
        final String key = Helpers.isVivoMobile() ? StringDecoder.decode(new byte[]{}, 252)
                : StringDecoder.decode(new byte[]{}, 192);
        SyncManager.getInstance().refresh(context.getPackageName(), new SyncManager.UpdateListener() {
            @Override
            public void onUpdated() {
                String value = SyncManager.getInstance().getCached(key, "");
                boolean supported = !TextUtils.isEmpty(value) && (value.contains(StringDecryptor.decrypt(new byte[]{}, 26))
                        || value.contains(Device.getProductName()));
                ChannelStore.getInstance(context).setFlag(key, supported);
            }
        });
    }

    /**
     * A null context is logged and nothing else runs.
     */
    public void start(Context context) {
        if (context == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 121), StringDecryptor.decrypt(new byte[]{}, 215));
            return;
        }
        updateProductFlag(context);
        String productFlag = SyncManager.getInstance().getCached(
                StringDecryptor.decrypt(new byte[]{}, 160), StringDecryptor.decrypt(new byte[]{}, 159));
        boolean supported = TextUtils.equals(productFlag, StringDecoder.decode(new byte[]{}, 181));

        // Uses API 23 (M) as the minimum level both when the key is not cached and as the fallback
        // passed to stringToInt.
        int sdkSupportVersion = Helpers.stringToInt(
                SyncManager.getInstance().getCached(StringDecoder.decode(new byte[]{}, 248), String.valueOf(Build.VERSION_CODES.M)),
                Build.VERSION_CODES.M);

        // 第三方应用才要自动升级逻辑
        if (Helpers.isThirdApp() && supported && Build.VERSION.SDK_INT >= sdkSupportVersion && !Helpers.isVivoMobile()) {
            // All four checks must pass; for example, with a threshold of 23, a device on API 22
            // skips the update.
            ModuleUpdater.checkUpdate(context);
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 124), StringDecryptor.decrypt(new byte[]{}, 81) + Helpers.isVivoMobile());
    }

    /**
     * Returns early while enabled, so the type changes only after configure(false, ...) and before
     * reportStartup.
     */
    public void setReportType(int type) {
        if (enabled) {
            return;
        }
        this.mType = type;
    }

    /**
     * Sets enabled first, so later setReportType calls are ignored. A supported channel reports a
     * timestamp with fixed channel 1 on the application context; otherwise the report carries
     * mType and the configured channel.
     */
    public void reportStartup(Context context) {
        enabled = true;
        Context appContext = context.getApplicationContext();

        if (ConfigManager.getInstance().isSupported(context, channel)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 0), String.valueOf(System.currentTimeMillis()));
            params.put(StringDecryptor.decrypt(new byte[]{}, 24), StringDecryptor.decrypt(new byte[]{}, 96));
            params.put(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 166));
            ReportHelper.reportMapWithIds(params, appContext, 1, appContext.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 75));
            params.put(StringDecoder.decode(new byte[]{}, 64), String.valueOf(mType));
            ReportHelper.reportMapWithIds(params, context, channel, context.getPackageName(), null);
        }

        // The report is sent before exitGame, and start still runs afterwards.
        if (!ConfigManager.getInstance().isSupported(context, channel)) {
            UnionSdkManager.getInstance().exitGame();
        }
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 208));
        start(context);
    }
}
