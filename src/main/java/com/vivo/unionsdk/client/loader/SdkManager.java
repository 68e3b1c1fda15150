/*
 * Process-wide singleton that drives SDK start-up and stands in for the SDK client until the real
 * one is loaded. init registers crash and activity tracking, copies the app config into configMap,
 * creates the proxy client, may replace the default HTTPS hostname verifier, and starts
 * SdkClientLoader with a ClientLoadCallback, which later fills sdkClient and remoteClient. Until
 * then, calls on the proxy are recorded in initQueue, and initSdk starts that queue against
 * remoteClient with the stored config. The static accessors let the inner classes and the loader
 * callbacks reach instance state.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.SyncManager;
import com.vivo.unionsdk.check.SdkChecker;
import com.vivo.unionsdk.init.queue.ReflectiveTask;
import com.vivo.unionsdk.init.queue.SdkInitQueue;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.ssl.CertHostnameVerifier;
import com.vivo.unionsdk.account.SdkStarter;
import com.vivo.unionsdk.activity.monitor.tracker.ActivityRecorder;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class SdkManager {
    /**
     * Method names the proxy drops when DoubleCallInterceptor flags a repeated call; filled in the
     * static block.
     */
    private static final Set<String> BLOCKED_METHOD_NAMES = new HashSet();
    /**
     * Method names whose proxied call first triggers a MiitIds device id fetch; it holds every
     * blocked name plus three more.
     */
    private static final Set<String> DEVICE_ID_METHOD_NAMES = new HashSet();
    private ActivityRecorder activityRecorder;
    /**
     * Stays 1 until init copies the type from VivoConfigInfo; the proxy passes it to SdkStarter.
     */
    private int appType = 1;
    private Context appContext;
    /**
     * Client from the loader's getClient, set in onClientLoaded; it is still null if initSdk runs
     * before loading finishes.
     */
    private ISdkClient remoteClient;
    private ISdkClient proxyClient;
    private SdkInitCallback initCallback;
    /**
     * Client delivered to onClientLoaded; while null, getClientClassLoader falls back to
     * SdkManager's own loader.
     */
    private ISdkClient sdkClient;
    private final SdkInitQueue initQueue;
    private final Map<String, String> configMap;
    /**
     * Certificate-based verifier that the installed default HTTPS verifier delegates to for hosts
     * not on the cached list.
     */
    private final HostnameVerifier hostnameVerifier;

    public static HostnameVerifier getHostnameVerifier(SdkManager sdkManager) {
        return sdkManager.hostnameVerifier;
    }

    public static Context getAppContext(SdkManager sdkManager) {
        return sdkManager.appContext;
    }

    public static ISdkClient getSdkClient(SdkManager sdkManager) {
        return sdkManager.sdkClient;
    }

    public static SdkInitCallback getInitCallback(SdkManager sdkManager) {
        return sdkManager.initCallback;
    }

    public static SdkInitQueue getInitQueue(SdkManager sdkManager) {
        return sdkManager.initQueue;
    }

    public static Map getConfigMap(SdkManager sdkManager) {
        return sdkManager.configMap;
    }

    public static int getAppType(SdkManager sdkManager) {
        return sdkManager.appType;
    }

    public static Set getDeviceIdMethodNames() {
        return DEVICE_ID_METHOD_NAMES;
    }

    /**
     * Returns its argument so the assignment can be used as a value.
     */
    public static ISdkClient setSdkClient(SdkManager sdkManager, ISdkClient iSdkClient) {
        sdkManager.sdkClient = iSdkClient;
        return iSdkClient;
    }

    // Calls made before the real client is loaded are queued and replayed later.
    private ISdkClient createProxyClient() {
        // Every call returns null: it is either dropped as a repeat or recorded in initQueue, even
        // when the real client already exists.
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object obj, Method method, Object[] objArr) {
                // Dropping needs both a listed name and DoubleCallInterceptor's confirmation on
                // the generic signature; a dropped call is not queued and skips the steps below.
                if (SdkManager.getBlockedMethodNames().contains(method.getName()) && DoubleCallInterceptor.intercept(method.toGenericString())) {
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 163), StringDecoder.decodeString(new byte[]{}, 54) + method.toGenericString());
                    return null;
                }
                LOG.d(StringDecoder.decodeString(new byte[]{}, 53), StringDecoder.decodeString(new byte[]{}, 25) + method.toGenericString() + StringDecoder.decodeString(new byte[]{}, 52) + Helpers.isDynamicEnv());
                String name = method.getName();
                // This one method reconfigures SdkStarter with the privacy flag set to true and
                // the stored appType before the call is queued.
                if (TextUtils.equals(StringDecoder.decodeString(new byte[]{}, 164), name)) {
                    SdkStarter.getInstance().configure(true, SdkManager.getAppType(SdkManager.this));
                }
                // Device id methods fetch the ids from the app context before the call is
                // recorded.
                if (SdkManager.getDeviceIdMethodNames().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(SdkManager.getAppContext(SdkManager.this));
                }
                SdkManager.getInitQueue(SdkManager.this).enqueue(new ReflectiveTask(method, objArr));
                if (SdkManager.getSdkClient(SdkManager.this) == null) {
                    LOG.w(StringDecryptor.decryptString(new byte[]{}, 210), StringDecryptor.decryptString(new byte[]{}, 194) + method.toGenericString());
                    return null;
                }
                return null;
            }
        };
        // The proxy is defined in SdkManager's own class loader and implements only ISdkClient.
        ClassLoader classLoader = SdkManager.class.getClassLoader();
        return (ISdkClient) Proxy.newProxyInstance(classLoader, new Class[]{ISdkClient.class}, invocationHandler);
    }

    public static SdkManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ISdkClient getProxyClient() {
        // Created on first use and reused afterwards; init calls this, so the proxy exists before
        // loading starts.
        if (this.proxyClient == null) {
            this.proxyClient = createProxyClient();
        }
        return this.proxyClient;
    }

    public ClassLoader getClientClassLoader() {
        ISdkClient iSdkClient = this.sdkClient;
        return iSdkClient == null ? SdkManager.class.getClassLoader() : iSdkClient.getClass().getClassLoader();
    }

    public static ISdkClient setRemoteClient(SdkManager sdkManager, ISdkClient iSdkClient) {
        sdkManager.remoteClient = iSdkClient;
        return iSdkClient;
    }

    public static Set getBlockedMethodNames() {
        return BLOCKED_METHOD_NAMES;
    }

    /**
     * Changes the process-wide default for every HttpsURLConnection, not just SDK traffic. It does
     * so only when the first cached value differs from the fixed string and the second cached
     * string contains this app's package name.
     */
    private void installHostnameVerifier(Context context) {
        try {
            if (TextUtils.equals(SyncManager.getInstance().getCached(StringDecoder.decodeString(new byte[]{}, 220), StringDecryptor.decryptString(new byte[]{}, 253)), StringDecoder.decodeString(new byte[]{}, 52))) {
                return;
            }
            String cached = SyncManager.getInstance().getCached(StringDecryptor.decryptString(new byte[]{}, 120), "");
            if (!cached.contains(context.getPackageName())) {
                return;
            }
            // Read once here; later cache changes do not reach the installed verifier.
            final String cached2 = SyncManager.getInstance().getCached(StringDecryptor.decryptString(new byte[]{}, 46), "");
            // The host check is a substring test on the cached text, so with text xa.com,b.com the
            // host a.com is also rejected. Other hosts go to the certificate verifier, and any
            // exception it throws counts as failure.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String str, SSLSession sSLSession) {
                    // Hosts listed in the cached value are always rejected.
                    if (!TextUtils.isEmpty(cached2) && cached2.contains(str)) {
                        LOG.e(StringDecoder.decodeString(new byte[]{}, 15), StringDecoder.decodeString(new byte[]{}, 211));
                        return false;
                    }
                    try {
                        return SdkManager.getHostnameVerifier(SdkManager.this).verify(str, sSLSession);
                    } catch (Exception unused) {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            // Failures while reading the cache or installing the verifier are logged, and init
            // carries on.
            LOG.e(StringDecoder.decodeString(new byte[]{}, 28), StringDecryptor.decryptString(new byte[]{}, 70), e);
        }
    }

    public static class InstanceHolder {
        /**
         * The holder class defers building the singleton until getInstance first runs, and JVM
         * class initialisation makes that happen once.
         */
        private static final SdkManager INSTANCE = new SdkManager();

        public static SdkManager getInstance() {
            return INSTANCE;
        }
    }

    private SdkManager() {
        this.configMap = new HashMap();
        this.initQueue = new SdkInitQueue();
        this.activityRecorder = new ActivityRecorder();
        this.hostnameVerifier = new CertHostnameVerifier(false);
    }

    /**
     * SyncManager is initialised before installHostnameVerifier reads its cache, and configMap and
     * appType are filled before the proxy and loader use them. initTime counts only until
     * startLoading returns; clientLoadTime is set separately by the callback.
     */
    public void init(Context context, String appId, VivoConfigInfo configInfo) {
        SdkChecker.verifyInterfaces();
        SyncManager.getInstance().init(context);
        StabilityReporter.LoadStats loadStats = new StabilityReporter.LoadStats();
        long initStartTime = System.currentTimeMillis();
        this.appContext = context.getApplicationContext();
        CrashReporter.getInstance().register(context);
        // Null after collectActivityInfo, so a later init no longer registers activity tracking.
        if (this.activityRecorder != null) {
            this.activityRecorder.register(context);
        }
        configInfo.appendToMap(this.configMap);
        this.appType = configInfo.getAppType();
        SdkStarter.getInstance().configure(configInfo.isPassPrivacy(), configInfo.getAppType());
        getProxyClient();
        installHostnameVerifier(context);
        SdkClientLoader usClientLoader = new SdkClientLoader();
        // The callback gets this manager and the loader so it can store the loaded client and
        // fetch the loader's own client.
        usClientLoader.startLoading(context, new ClientLoadCallback(this, usClientLoader, loadStats, initStartTime, context, appId, configInfo), configInfo.getAppType());
        loadStats.initTime = System.currentTimeMillis() - initStartTime;
    }

    public void setInitCallback(SdkInitCallback sdkInitCallback) {
        this.initCallback = sdkInitCallback;
    }

    public void addConfig(String key, String value) {
        this.configMap.put(key, value);
    }

    public void initSdk(Context context, String appId, VivoConfigInfo configInfo) {
        // Config passed here is added into configMap again before the queue starts.
        configInfo.appendToMap(this.configMap);
        // The queue receives remoteClient, an internal callback that only logs, and the app's own
        // callback from configInfo.
        this.initQueue.start(this.remoteClient, context, appId, this.configMap, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecoder.decodeString(new byte[]{}, 153), StringDecryptor.decryptString(new byte[]{}, 191));
            }
        }, configInfo.getInitCallback());
    }

    /**
     * Sends a four-entry event map; the type entry takes one of two fixed values, depending on
     * whether appId equals a fixed id.
     */
    public void reportStartup(Context context, String appId, String reportCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[]{}, 66), StringDecoder.decodeString(new byte[]{}, 33));
        params.put(StringDecryptor.decryptString(new byte[]{}, 135), appId);
        params.put(StringDecoder.decodeString(new byte[]{}, 99), reportCode);
        String type = TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 61), appId) ? StringDecryptor.decryptString(new byte[]{}, 58) : StringDecryptor.decryptString(new byte[]{}, 118);
        params.put(StringDecoder.decodeString(new byte[]{}, 251), type);
        ReportHelper.reportMap(params,context);
    }

    // Can only be collected once; the recorder is released afterwards.
    public SparseArray<ActivityInfo> collectActivityInfo(Context context) {
        // Any call after the first finds the recorder released and gets an empty SparseArray.
        if (this.activityRecorder == null) {
            return new SparseArray<>();
        }
        // Unregistering first ends tracking before the list is read.
        this.activityRecorder.unregister(context);
        SparseArray<ActivityInfo> activities = this.activityRecorder.getActivities();
        this.activityRecorder = null;
        return activities;
    }

    static {
        // Blocked names are added first so that addAll copies them into DEVICE_ID_METHOD_NAMES;
        // adding them later would leave that set without them.
        BLOCKED_METHOD_NAMES.add(StringDecoder.decodeString(new byte[]{}, 244));
        BLOCKED_METHOD_NAMES.add(StringDecryptor.decryptString(new byte[]{}, 213));
        BLOCKED_METHOD_NAMES.add(StringDecoder.decodeString(new byte[]{}, 204));
        DEVICE_ID_METHOD_NAMES.addAll(BLOCKED_METHOD_NAMES);
        DEVICE_ID_METHOD_NAMES.add(StringDecoder.decodeString(new byte[]{}, 208));
        DEVICE_ID_METHOD_NAMES.add(StringDecryptor.decryptString(new byte[]{}, 13));
        DEVICE_ID_METHOD_NAMES.add(StringDecryptor.decryptString(new byte[]{}, 165));
    }
}
