/*
 * Runs one authentication request at a time for the calling activity and forwards commands and
 * ability checks to whichever channel is available. authenticate stores the callback, activity and
 * app id, copies account data from the registry entry of the activity's package into the shared
 * parameter map, reports, then tries to connect to the plugin service. If no service client was
 * created, it starts a PluginLoader at once; otherwise onStateChanged starts it when the
 * connection reports back. onVerifyOk and onVerifyFailed notify the stored callback and then reset
 * clears the per-request state.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginLoader;
import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connect.ConnectTask;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientHelper;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class AuthManager implements ConnectTask.ConnectListener {

    private Activity activity;
    private PluginServiceClient serviceClient;
    private String appId;
    private AuthenticCallback callback;
    private String accessKey;
    private String accountToken;
    private String accountName;
    /**
     * Guard against repeated calls: set by authenticate and cleared by a delayed task after 1000
     * ms, so calls in that window are dropped without any callback being notified.
     */
    private boolean verifying = false;
    /**
     * Handler() binds to the Looper of the thread that first touches Holder, so that thread must
     * have one; the delayed reset of verifying runs there.
     */
    private Handler handler = new Handler();
    /**
     * Reused across requests; fillParamMap overwrites the same three keys each time, and values
     * can be null if setAccessKey was never called or no registry entry was found.
     */
    private HashMap<String, String> paramMap = new HashMap<>();

    private AuthManager() {

    }

    public static AuthManager getInstance() {
        return Holder.instance;
    }

    /**
     * Listener for the service connection; any nonzero status drops the client, so getServiceAidl
     * returns null from then on. The loader is started whatever the status is.
     */
    @Override
    public void onStateChanged(int status) {
        if (status != 0) {
            serviceClient = null;
        }
        PluginLoader.create(callback, activity, appId, accessKey, accountToken, accountName).start();
    }

    /**
     * When the package has no registry entry, the token and name from an earlier request are kept.
     */
    private void loadPluginInfo(String packageName) {
        PackageEntry entry = AppRegistry.getInstance().findEntry(packageName);
        if (entry != null) {
            accountToken = entry.resolveName();
            accountName = entry.getName();
        }
    }

    /**
     * Order matters: loadPluginInfo must run before fillParamMap so the map holds this package's
     * values, and setAccessKey must already have been called for the access key to be included.
     */
    public void authenticate(AuthenticCallback callback, Activity activity, String appId) {
        if (verifying) {
            return;
        }
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 100), StringDecoder.decryptString(new byte[]{}, 226) + activity.getPackageName());
        // allow a new authentication again after one second
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                verifying = false;
            }
        }, 1000);
        verifying = true;
        this.callback = callback;
        this.activity = activity;
        this.appId = appId;
        loadPluginInfo(activity.getPackageName());

        fillParamMap();

        ReportHelper.reportWithParams(AuthManager.this.activity, StringDecryptor.decryptString(new byte[]{}, 175));

        connectService(activity);
        // A null client means the dynamic client was not ready, so nothing will call
        // onStateChanged and the loader has to be started here.
        if (this.serviceClient == null) {
            PluginLoader.create(callback, activity, appId, accessKey,
                    accountToken, accountName).start();
        }
    }

    public boolean isDynamicClientReady() {
        return DynamicClientHelper.getInstance().isReady();
    }

    /**
     * Does nothing when there is no proxy; a RemoteException is logged and not passed on, so the
     * caller cannot tell whether the command ran.
     */
    private void invokeCommand(String pkgName, BaseCommand command) {
        try {
            if (getServiceAidl() == null) {
                return;
            }
            getServiceAidl().doCommand(command.getCommandKey(), command.getJsonArg(), pkgName,
                    4771);
        } catch (RemoteException e) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 22), StringDecoder.decryptString(new byte[]{}, 79), e);
        }
    }

    /**
     * Returns false both when no proxy is connected and when the remote call throws.
     */
    private boolean checkAbilityRemote(String apkpackage) {
        if (getServiceAidl() != null) {
            try {
                return getServiceAidl().checkApkAbility(apkpackage,
                        null,
                        null );
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Uses the service proxy when the dynamic client is ready; otherwise it falls back to
     * CommandClient. If the client is ready but not connected, invokeCommand silently skips the
     * command.
     */
    public void sendCommand(String pkgName, BaseCommand command) {
        if (isDynamicClientReady()) {
            invokeCommand(pkgName, command);
        } else {
            CommandClient.getInstance().sendCommandToServer(pkgName, command);
        }
    }

    public boolean checkApkAbility(String pkgName) {
        if (isDynamicClientReady()) {
            return checkAbilityRemote(pkgName);
        } else {
            return CommandClient.getInstance().checkApkAbility(pkgName);
        }
    }

    /**
     * Null unless a client exists and its proxy is set, so callers can use a single null check.
     */
    private ExecuteServiceAIDL getServiceAidl() {
        if (serviceClient != null && serviceClient.getServiceProxy() != null) {
            return serviceClient.getServiceProxy();
        }
        return null;
    }


    private void fillParamMap() {
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 5), accessKey);
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 138), accountToken);
        paramMap.put(StringDecoder.decryptString(new byte[]{}, 230), accountName);
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    /**
     * Reports while activity is still set, because reset nulls it; after reset a repeated call
     * finds no callback to notify.
     */
    public void onVerifyOk() {
        LOG.d(StringDecoder.decryptString(new byte[]{}, 203), StringDecryptor.decryptString(new byte[]{}, 239));
        if (callback != null) {
            callback.verifyOk();
        }
        ReportHelper.reportWithParams(AuthManager.this.activity, StringDecryptor.decryptString(new byte[]{}, 246), StringDecoder.decryptString(new byte[]{}, 171));

        reset();
    }

    public void onVerifyFailed(int err) {
        LOG.d(StringDecoder.decryptString(new byte[]{}, 240), StringDecoder.decryptString(new byte[]{}, 126) + err);
        if (callback != null) {
            callback.verifyFailed(err);
        }
        ReportHelper.reportWithParams(AuthManager.this.activity, StringDecoder.decryptString(new byte[]{}, 176), String.valueOf(err));
        reset();
    }

    /**
     * Creates and starts a service client, with this object as its listener, only when the dynamic
     * client is ready; otherwise it leaves the field null, which authenticate checks.
     */
    private void connectService(Context context) {
        if (isDynamicClientReady()) {
            int versionCode = Helpers.getAppVersionCode(context, StringDecryptor.decryptString(new byte[]{}, 16));
            serviceClient = new PluginServiceClient(
                    context, StringDecoder.decryptString(new byte[]{}, 224),
                    1, versionCode, this);
            serviceClient.start();
            CommandClient.getInstance().init(context);
        } else {
            serviceClient = null;
        }
    }

    /**
     * Clears only the per-request references and the two listeners; verifying, appId and paramMap
     * are left as they are.
     */
    private void reset() {
        this.activity = null;
        this.serviceClient = null;
        this.callback = null;
        UnionSdkManager.getInstance().clearVivoPayListener();
        UnionSdkManager.getInstance().clearLoginListener();
    }

    /**
     * The instance is created when Holder is first used, which happens on the first getInstance
     * call.
     */
    public static class Holder {
        public static AuthManager instance = new AuthManager();
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }
}
