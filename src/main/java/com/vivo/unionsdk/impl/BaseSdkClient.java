/*
 * Holds the startup sequence shared by SDK clients and leaves most other client operations as
 * no-ops here, for DefaultSdkClient to override. initSdk first loads configInfo from the init map,
 * then uses checkProcess to confirm it runs on the main thread, with a non-empty access key, in
 * the configured process. In any other process it sets processMismatch and stops, and subclasses
 * read that flag to skip their own setup. Otherwise it starts the shared managers, stores the
 * access key, and moves ActivityMonitor to state 1. It then installs hooks whose completion task
 * loads dynamic modules, raises the state to 2 and reports that init has finished.
 */
package com.vivo.unionsdk.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkEnvironment;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.SdkStarter;
import com.vivo.unionsdk.activity.monitor.ActivityMonitor;
import com.vivo.unionsdk.cache.SyncManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClient;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.realname.call.RealNameHandlerFactory;
import com.vivo.unionsdk.module.loader.ModuleLoader;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Set to true only by checkProcess, when the current process is not the configured one, and
     * nothing in this class sets it back to false.
     */
    public boolean processMismatch;
    /**
     * Filled by initSdk from the init map and then passed on by subclasses, so they see the app
     * type after checkProcess has replaced -1.
     */
    public VivoConfigInfo configInfo = new VivoConfigInfo();

    /**
     * Throws if called off the main thread or with an empty access key. Otherwise it compares the
     * configured process name, or the package name when none is set, with the running process. For
     * example, a config with no process name, run in the package's own process, returns true and
     * leaves processMismatch unchanged.
     */
    private boolean checkProcess(Context context, String accessKey, VivoConfigInfo config) {
        // Compares this thread's looper with the context's main looper, so a call from a worker
        // thread fails at once.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{},240));
        }
        if (TextUtils.isEmpty(accessKey)) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{},49));
        }
        String processName = config.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        // An app type of -1 means none was given, so it becomes 1. The config object is changed in
        // place.
        if (config.getAppType() == -1) {
            config.setAppType(1);
        }
        String curProcessName = Helpers.getCurrentProcessName(context);
        String comment = StringDecryptor.decode(new byte[]{},188) + processName + StringDecoder.decode(new byte[]{},215) + curProcessName;
        LOG.d(StringDecoder.decode(new byte[]{},132), comment);
        // A mismatch is recorded in the field as well as the return value, because initSdk ignores
        // the return value and reads the field.
        if (!processName.equals(curProcessName)) {
            processMismatch = true;
            return false;
        }
        return true;
    }

    @Override
    public void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String accessKey) {
        AuthManager.getInstance().authenticate(authenticCallback, activity, accessKey);
    }

    @Override
    public void doCall(final SdkCall call) {
        RealNameHandlerFactory.createHandler(call).handle(this, call);
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        ChannelInfoManager.getInstance().registerCallback(callback);
    }

    @Override
    public void initSdk(Context context, String accessKey, final Map<String, String> initData,
                        final SdkInitCallback sdkInitCallback, final InitCallback callback) {
        configInfo.fromMap(initData);
        configInfo.setInitCallback(callback);
        // Runs before checkProcess, so SdkStarter gets the app type as read from the map, which
        // may still be -1.
        SdkStarter.getInstance().configure(configInfo.isPassPrivacy(), configInfo.getAppType());
        checkProcess(context, accessKey, configInfo);
        // In a process other than the configured one, every later step is skipped, and neither
        // callback given to this method is called here.
        if (processMismatch) {
            return;
        }
        Wave.init();
        SdkEnvironment.init(context);
        ChannelInfoManager.getInstance().init(context);
        SyncManager.getInstance().init(context);
        // Starts an asynchronous refresh. The product flag is written later, in the listener, not
        // by the time initSdk returns.
        checkVivoProduct(context);
        AuthManager.getInstance().setAccessKey(accessKey);
        // State 1 marks that init has started. The hook task below raises it to 2, and
        // registerLoginInfo moves it on to 4.
        ActivityMonitor.getInstance().setState(1);
        // The hook installer gets one value from the init map, looked up by a decoded key. Module
        // loading, state 2 and the finish callback all happen only inside this task, after the
        // installer runs it.
        HookInstaller.install(context, initData.get(StringDecryptor.decode(new byte[]{},127)), new SafetyTask() {
            @Override
            public void doTask() {
                LOG.d(StringDecryptor.decode(new byte[]{},171), StringDecryptor.decode(new byte[]{},240));
                ModuleLoader.loadModules(DynamicClient.getInstance(), initData);
                ActivityMonitor.getInstance().setState(2);
                sdkInitCallback.onInitFinished();
            }
        });
    }

    @Override
    public void jumpGameCenter(Activity context){
        // Five entries: two fixed key/value pairs, the package name under two different keys, and
        // one more fixed pair. The package name is passed again as its own argument.
        HashMap<String, String> jumpData = new HashMap<String, String>();
        jumpData.put(StringDecoder.decode(new byte[]{},180), StringDecryptor.decode(new byte[]{},239));
        jumpData.put(StringDecoder.decode(new byte[]{},82), context.getPackageName());
        jumpData.put(StringDecoder.decode(new byte[]{},182), context.getPackageName());
        jumpData.put(StringDecryptor.decode(new byte[]{},212), StringDecryptor.decode(new byte[]{},62));
        jumpData.put(StringDecryptor.decode(new byte[]{},214), StringDecryptor.decode(new byte[]{},145));
        JumpUtils.jumpToGameCenter(context,StringDecoder.decode(new byte[]{},132),context.getPackageName(),jumpData);
    }

    @Override
    public void onCrash(Throwable exception) {
        CrashReporter.getInstance().report(exception, true);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        SdkStarter.getInstance().reportStartup(context);
    }

    @Override
    public void registerLoginInfo(Activity context, String loginType, String token, String timestamp, String signature) {
        // Any state up to 2 (1 after init starts, 2 after modules load) is moved through 3 and
        // then to 4. Higher states are left alone, and the login arguments are not used.
        if (ActivityMonitor.getInstance().getState() <= 2) {
            ActivityMonitor.getInstance().setState(3);
            ActivityMonitor.getInstance().setState(4);
        }
    }

    private void checkVivoProduct(final Context context) {
        // The cache key depends on whether Helpers reports the device as that maker's phone.
        final String key = Helpers.isVivoMobile() ? StringDecryptor.decode(new byte[]{},80) : StringDecryptor.decode(new byte[]{}, 180);
        SyncManager.getInstance().refresh(context.getPackageName(), new SyncManager.UpdateListener() {
            @Override
            public void onUpdated() {
                String value = SyncManager.getInstance().getCached(key, "");
                // An absent entry comes back as the empty default and so gives false. Otherwise
                // the flag is true when the cached value contains either the fixed marker or this
                // device's product name.
                boolean vivoProduct = !TextUtils.isEmpty(value) && (value.contains(StringDecoder.decode(new byte[]{},183)) || value.contains(Device.getProductName()));
                ChannelStore.getInstance(context).setFlag(key, vivoProduct);
            }
        });
    }

    /**
     * The empty methods from here to the end are no-ops in the base class, and DefaultSdkClient
     * overrides each one with a real call.
     */
    @Override
    public void cancelVibrate() {

    }

    @Override
    public void gameVibrate(int arg1) {

    }

    @Override
    public String getVersion() {
        // Returns a fixed decoded constant rather than a value read at runtime.
        return StringDecryptor.decode(new byte[]{},70);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {

    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {

    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {

    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void sendCommand(Context context, String str, String str1, VivoCallback vivoCallback) {

    }

    @Override
    public void showCoolLight(int arg1) {

    }
}
