/*
 * Loads the SDK client. It prefers a plugin client created from an external module's class loader
 * and falls back to a locally built default client. startLoading races a worker-thread load
 * against a 5-second UI-thread timeout; whichever reaches the shared callback field first delivers
 * a client and nulls the field, so the later result is dropped. Both creation paths also store a
 * degrade client in the client field, which getClient reads. The reported status is 0 for a loaded
 * plugin, 2 when loadPlugin refuses the module, 3 on timeout, and 1 when no plugin was attempted.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.SyncManager;
import com.vivo.unionsdk.plugin.loader.PluginLoader;
import com.vivo.unionsdk.module.info.ModuleInfo;
import com.vivo.unionsdk.module.info.ModuleStore;
import com.vivo.unionsdk.module.update.ModuleUpdater;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * SDK 客户端加载器
 */
public class SdkClientLoader {

    /**
     * SDK 客户端加载回调接口
     */
    public interface LoadCallback {
        /**
         * SDK 客户端加载完成时通知该回调
         *
         * @param client     SDK 客户端
         * @param collectRet 加载状态
         */
        void onClientLoaded(ISdkClient client, int collectRet);
    }

    /**
     * Both the timeout task and loadClient check this field and null it after notifying, so only
     * the first of them reports.
     */
    private LoadCallback callback;
    /**
     * Holds the degrade client from the most recent create*Client call and stays null until one of
     * them has run.
     */
    private ISdkClient client;


    /**
     * 开始加载 SDK 客户端
     */
    public void startLoading(final Context context, LoadCallback loadCallback, final int socialChannel) {
        this.callback = loadCallback;
        // 启动对 loadClient()方法的定时超时操作
        final SafetyTask uiTask = new SafetyTask() {
            public void doTask() {
                if (callback != null) {
                    // On timeout the caller gets a default client with status 3; the default
                    // client is built on the UI thread.
                    callback.onClientLoaded(createDefaultClient(context, socialChannel), 3);
                    callback = null;
                }
            }
        };
        // Fires after 5000 ms unless the worker removes it first.
        ThreadUtils.runOnUiThread(5000L, uiTask);
        // 启动在工作线程中执行的加载 SDK 客户端的任务
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            public void doTask() {
                loadClient(context, socialChannel);
                // Cancels the pending timeout. If the timeout already ran, callback is null, so
                // loadClient's result was dropped.
                ThreadUtils.removeFromUiThread(uiTask);
            }
        });
    }


    // 加载 SDK 客户端
    private void loadClient(Context context, int socialChannel) {
        ISdkClient pluginClient = null;
        // Stays 1 when the plugin path is skipped (not a third-party app, disabled, or API level
        // too low) or when no module info is stored.
        int collectRet = 1;

        // Plugin mode is enabled only when the cached value equals the expected decoded constant;
        // the given default applies when nothing is cached.
        boolean enabled = TextUtils.equals(SyncManager.getInstance().getCached(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{25}, 40)),
                StringDecryptor.decrypt(new byte[]{}, 201));
        // Sets the minimum API level for plugin mode, taken from the cache and defaulting to 23
        // when the value is missing or not numeric; for example, on API 22 with no cached value
        // the plugin path is skipped.
        final int minVer = Helpers.stringToInt(SyncManager.getInstance().getCached(StringDecoder.decode(new byte[]{}, 178), String.valueOf(23)), 23);
        // 如果是三方应用，且支持外置 SDK，且平台版本可以支持，则尝试使用外置 SDK
        if (Helpers.isThirdApp() && enabled && Build.VERSION.SDK_INT >= minVer) {
            // 如果不是 Vivo 厂商用户，则检查更新
            if (!Helpers.isVivoMobile()) {
                ModuleUpdater.checkUpdate(context);
            }

            ModuleInfo info = ModuleStore.getInstance(context).getModuleInfo();
            if (info != null) {
                String msg = StringDecoder.decode(new byte[]{}, 120) + info.name;
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 34), msg);
                // Exceptions are turned into a default client inside createPluginClientSafe, so
                // null here comes from createPluginClient returning null after loadPlugin refuses
                // the module.
                pluginClient = createPluginClientSafe(context, info, socialChannel);
                int loadStatus = 0;
                if (pluginClient == null) {
                    loadStatus = 2;
                }
                // Reports status 0 or 2 together with the module name.
                StabilityReporter.report(context, loadStatus, info.name, 1);
                collectRet = loadStatus;
            }
        }

        // 如果插件模式加载失败，则使用默认客户端
        if (pluginClient == null) {
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 46));
            // This call also overwrites the client field with a new degrade client.
            pluginClient = createDefaultClient(context, socialChannel);
        }

        if (callback != null) {
            callback.onClientLoaded(pluginClient, collectRet);
            // 回调只通知一次，通知后置空
            callback = null;
        }
    }


    // 加载插件模式下的 SDK 客户端
    private ISdkClient createPluginClientSafe(Context context, ModuleInfo info, int socialChannel) {
        try {
            // Any Throwable, including class-loading and cast errors, is reported to CrashReporter
            // and replaced by a default client, so no exception reaches loadClient.
            return createPluginClient(context, info, socialChannel);
        } catch (Throwable tr) {
            // 发生异常时上报当前异常，同时初始化默认模式的客户端并使用
            CrashReporter.getInstance().report(tr, false);
            return createDefaultClient(context, socialChannel);
        }
    }

    /**
     * 获取降级模式的 SDK 客户端
     *
     * @return 创建客户端后会返回相应实例，否则返回 {@code null}
     */
    public ISdkClient getClient() {
        // Returns the degrade client from whichever creation path ran last, or null if none has
        // run.
        return client;
    }

    /**
     * 创建默认模式的 SDK 客户端。
     *
     * @return 默认模式的 SDK 客户端实例
     */
    private ISdkClient createDefaultClient(Context context, int socialChannel) {
        IClientPolicy policy = new ClientPolicyImpl();
        // The degrade client is stored as a side effect; the method returns what createClient
        // builds.
        client = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> info = SdkManager.getInstance().collectActivityInfo(context);
        return policy.createClient(context, StringDecryptor.decrypt(new byte[]{}, 108), info, socialChannel);
    }

    /**
     * 创建插件模式的 SDK 客户端。
     *
     * @return 插件模式的 SDK 客户端实例，插件不可用时返回 {@code null}
     */
    private ISdkClient createPluginClient(Context context, ModuleInfo info, int socialChannel) throws IllegalAccessException, ClassNotFoundException, InstantiationException {
        // 插件不可用时返回
        if (!PluginLoader.loadPlugin(context, info)) {
            return null;
        }
        // 通过插件的类加载器实例化外置 SDK 的客户端策略
        ClassLoader loader = PluginLoader.createClassLoader(context, info);
        // Class.forName with initialize set to false loads the policy class through the plugin
        // loader, and static initialization is deferred until newInstance. newInstance needs an
        // accessible no-arg constructor, and the cast throws if the class does not implement
        // IClientPolicy as seen by this loader.
        Class<?> policyCls = Class.forName(StringDecryptor.decrypt(new byte[]{}, 180), false, loader);
        IClientPolicy policy = (IClientPolicy) policyCls.newInstance();
        // This path also replaces the stored degrade client, mirroring createDefaultClient.
        client = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> info2 = SdkManager.getInstance().collectActivityInfo(context);
        return policy.createClient(context, StringDecryptor.decrypt(new byte[]{}, 249), info2, socialChannel);
    }

}
