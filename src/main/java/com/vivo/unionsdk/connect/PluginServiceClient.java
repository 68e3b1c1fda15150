/*
 * Binds to a remote plugin service, registers callback binders with it, and relays the service's
 * results to the SDK. start posts a delayed bind. If binding fails, reconnect may launch an
 * activity and retries until three bind attempts have been made, then reports state 3 to the
 * listener. Once connected, serviceVersion chooses between registering the legacy account, pay and
 * single-pay callbacks and the newer client registration. A disconnect sets a flag so that the
 * next connection resends a reconnect command, restores login state from the registry and sends
 * any command queued by sendCommand.
 */
package com.vivo.unionsdk.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 
 * @class/interface：PluginServiceClient
 * @describe：该类用来绑定插件服务并与之进行交互
 * 
 */
public class PluginServiceClient extends ConnectTask {

    /**
     * Handler on the context's main looper. The account, pay and single-pay callbacks post through
     * it so that SDK manager calls run on the main thread rather than on binder threads.
     */
    private Handler mainHandler;

    /**
     * Remote interface set in onServiceConnected. It is null before the first connection and again
     * after a disconnect, so callers of getServiceProxy must check it.
     */
    private ExecuteServiceAIDL serviceProxy;
    /**
     * Set once launchActivity has started the activity, so reconnect does not launch it again
     * within one retry cycle. It is cleared when that cycle ends.
     */
    private boolean activityLaunched = false;
    /**
     * Bind attempts made in the current retry cycle. reconnect stops at 3 and resets it to 0 on
     * success or when it gives up.
     */
    private int retryCount;

    /**
     * Version supplied by the creator. Values below 600 select the legacy callback registration,
     * and isVersionBelow620 exposes the 620 threshold.
     */
    private int serviceVersion = 0;

    /**
     * Set by onServiceDisconnected. It tells onServiceConnected whether a connection is a first
     * one (notify the listener) or a reconnection (restore state and flush the queued command).
     */
    private boolean disconnected = false;
    /**
     * Command stored by sendCommand and sent after the next reconnection. Only one is held, so a
     * second call before reconnecting replaces the first.
     */
    private BaseCommand pendingCommand = null;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceProxy = ExecuteServiceAIDL.Stub.asInterface(service);
            try {
                // Example: serviceVersion 599 registers the three legacy callbacks plus the
                // current screen orientation. 600 or higher registers clientCallback with callerId
                // and callerType, then registerProcessDeath.
                if (serviceVersion < 600) {
                    serviceProxy.registerCallBack(context.getPackageName(), accountCallback, payCallback, context
                            .getResources().getConfiguration().orientation, singlePayCallback);
                } else {
                    serviceProxy.registerClient(clientCallback, context.getPackageName(), callerId, callerType,
                            4771);
                    serviceProxy.registerProcessDeath(new Binder(), context.getPackageName());
                }
            } catch (RemoteException e) {
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 160), StringDecryptor.decrypt(new byte[]{}, 124)
                        + activityLaunched + StringDecryptor.decrypt(new byte[]{}, 214) + retryCount);
                // A failed registration is treated like a failed bind and starts a retry cycle.
                // Returning early leaves disconnected unchanged, so a later successful connection
                // still takes the restore path.
                reconnect();
                e.printStackTrace();
                return;
            }
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 96), StringDecryptor.decrypt(new byte[]{}, 94) + disconnected);
            if (!disconnected) {
                // State 0 reaches the listener only for a connection that was not preceded by a
                // disconnect.
                listener.onStateChanged(0);
            } else {
                // 断线重连后恢复登录状态并补发未完成的命令
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                        new ClientReconnectRemoteCommand());
                // Login state is restored only when the registry holds an entry for this package.
                // With no entry, only the reconnect command and any pending command are sent.
                PackageEntry entry = AppRegistry.getInstance().findEntry(context.getPackageName());
                if (entry != null) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 130),
                            StringDecryptor.decrypt(new byte[]{}, 116) + entry.getLabel());
                    RestoreLoginStateCommand command = new RestoreLoginStateCommand();
                    command.setCommandParams(entry);
                    // For an entry that has a name, the entry found under its parent key is
                    // attached as well, if the registry has one.
                    if (entry.hasName()) {
                        PackageEntry parentEntry = AppRegistry.getInstance().getEntry(entry.getParentKey());
                        if (parentEntry != null) {
                            LOG.d(StringDecryptor.decrypt(new byte[]{}, 140),
                                    StringDecoder.decode(new byte[]{}, 170) + parentEntry.getLabel());
                            command.addParentParam(parentEntry);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
                if (pendingCommand != null) {
                    // The field is cleared before sending so the same command is not resent on a
                    // later reconnection.
                    BaseCommand command = pendingCommand;
                    pendingCommand = null;
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            }
            // Reset after both paths so that the next connection without an intervening disconnect
            // counts as a first connect.
            disconnected = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 243), StringDecryptor.decrypt(new byte[]{}, 47) + name);
            // Nulling the proxy makes getServiceProxy return null until the service connects
            // again.
            serviceProxy = null;
            disconnected = true;
            UnionSdkManager.getInstance().onRemoteDisconnected();
        }
    };

    private IClient clientCallback = new IClient.Stub() {

        @Override
        public void doCommandCallback(int commandCode, String json) {
            // Commands from the service go straight to CommandClient on the calling binder thread,
            // unlike the other callbacks, which post to mainHandler.
            CommandClient.getInstance().onReceiveServerCommand(commandCode, json, true);
        }

    };

    private IAccountCallBack accountCallback = new IAccountCallBack.Stub() {

        @Override
        public void loginCancel() {
            LOG.i(StringDecoder.decode(new byte[]{}, 204), StringDecryptor.decrypt(new byte[]{}, 72));
            // A cancelled login leads to a new login request, made on the main thread.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    UnionSdkManager.getInstance().requestLogin(StringDecryptor.decrypt(new byte[]{}, 89));
                }
            });
        }

        @Override
        public void updateCancel() {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 2));
            // A cancelled update is handled like a cancelled login: a new login request is posted
            // to the main thread.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    UnionSdkManager.getInstance().requestLogin(StringDecryptor.decrypt(new byte[]{}, 237));
                }
            });
        }

        @Override
        public void loginResult(final String appId, final String appName, final String pkgName) {
            LOG.i(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 179));
            // The entry is built on the binder thread, but it is registered under this app's
            // package and reported as a login only inside the posted runnable.
            final PackageEntry entry = new PackageEntry();
            entry.setAppId(appId);
            entry.setAppName(appName);
            entry.setPackageName(pkgName);
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AppRegistry.getInstance().register(context.getPackageName(), entry, null);
                    UnionSdkManager.getInstance().onAccountLogin(entry);
                }
            });
        }

    };

    private IPayAndRechargeCallBack payCallback = new IPayAndRechargeCallBack.Stub() {

        @Override
        public void payResult(final String transNo, final boolean success, final String errorMsg, String appId,
                String appName) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 158),
                    StringDecoder.decode(new byte[]{}, 30) + transNo + StringDecoder.decode(new byte[]{}, 114)
                            + errorMsg);
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    OrderResultInfo result = new OrderResultInfo.Builder().transNo(transNo).build();
                    // Success reports the order result. A failure whose message equals one fixed
                    // string goes to onPayOrderError, and any other failure passes the message to
                    // onPayResultCode.
                    if (success) {
                        UnionSdkManager.getInstance().onPayOrderResult(result, false);
                    } else {
                        if (StringDecryptor.decrypt(new byte[]{}, 195).equals(errorMsg)) {
                            UnionSdkManager.getInstance().onPayOrderError(result, false, false);
                        } else {
                            UnionSdkManager.getInstance().onPayResultCode(result, errorMsg, false);
                        }
                    }
                }
            });
        }

        @Override
        public void rechargeResult(String orderNo, final boolean success, final String errorMsg, String appId,
                String appName) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 158), StringDecryptor.decrypt(new byte[]{}, 174) + errorMsg);
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (success) {
                        // Recharge results carry no order, so null is passed where payResult
                        // passes an OrderResultInfo built from the transaction number.
                        UnionSdkManager.getInstance().onPayOrderResult(null, false);
                    } else {
                        if (StringDecoder.decode(new byte[]{}, 154).equals(errorMsg)) {
                            UnionSdkManager.getInstance().onPayOrderError(null, false, false);
                        } else {
                            UnionSdkManager.getInstance().onPayResultCode(null, errorMsg, false);
                        }
                    }
                }
            });
        }

    };

    private ISinglePayCallBack singlePayCallback = new ISinglePayCallBack.Stub() {

        @Override
        public void payResult(final String transNo, final boolean success, final String errorMsg, String appId,
                String appName) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 149),
                    StringDecoder.decode(new byte[]{}, 177) + transNo + StringDecryptor.decrypt(new byte[]{}, 236)
                            + errorMsg);
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Same three-way split as the pay callback: success, one matched error string,
                    // or any other error message.
                    OrderResultInfo result = new OrderResultInfo.Builder().transNo(transNo).build();
                    if (success) {
                        UnionSdkManager.getInstance().onPayOrderResult(result, false);
                    } else {
                        if (StringDecryptor.decrypt(new byte[]{}, 149).equals(errorMsg)) {
                            UnionSdkManager.getInstance().onPayOrderError(result, false, false);
                        } else {
                            UnionSdkManager.getInstance().onPayResultCode(result, errorMsg, false);
                        }
                    }
                }
            });
        }
    };

    /**
     * Builds an explicit intent with action, package and component, and binds with
     * BIND_AUTO_CREATE so the service is created if it is not running. The return value only says
     * whether binding started, not whether onServiceConnected has run.
     */
    private boolean bindService() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 57));
        intent.setPackage(StringDecryptor.decrypt(new byte[]{}, 3));
        ComponentName cn = new ComponentName(StringDecoder.decode(new byte[]{}, 221),
                StringDecoder.decode(new byte[]{}, 131));
        intent.setComponent(cn);
        return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context. A
     * failure is logged and leaves activityLaunched false, so the next reconnect tries again.
     */
    private void launchActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecryptor.decrypt(new byte[]{}, 181),
                    StringDecryptor.decrypt(new byte[]{}, 132)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            activityLaunched = true;
        } catch (Exception e) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 255));
        }

    }

    /**
     * Trace from retryCount 0: a failed bind makes it 1 and recurses, then 2, then 3. At 3 the
     * counter and flag are reset and the listener, if set, receives state 3. That allows three
     * bind attempts per cycle.
     */
    private void reconnect() {
        if (!activityLaunched) {
            launchActivity();
        }

        retryCount += 1;
        boolean success = bindService();
        if (success) {
            retryCount = 0;
            activityLaunched = false;
        } else if (retryCount < 3) {
            reconnect();
        } else {
            retryCount = 0;
            activityLaunched = false;
            if (listener != null) {
                listener.onStateChanged(3);
            }
        }
    }

    public PluginServiceClient(Context context, String packageName, int callerId, int serviceVersion,
            ConnectListener listener) {
        super(context, packageName, callerId, listener);
        this.serviceVersion = serviceVersion;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    @Override
    public void start() {
        LOG.init(LOG.LogPrefix.SDKTOAPK);
        // When Helpers.isVivoMobile returns false, the activity is launched before the first bind.
        if (!Helpers.isVivoMobile()) {
            launchActivity();
        }

        // The bind runs 100 ms later on the main handler. A failed bind enters reconnect only
        // while retryCount is below 3.
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                boolean connect = bindService();
                LOG.i(StringDecryptor.decrypt(new byte[]{}, 93), StringDecryptor.decrypt(new byte[]{}, 107)
                        + serviceVersion + StringDecoder.decode(new byte[]{}, 43) + connect);
                if (!connect) {
                    if (retryCount < 3) {
                        reconnect();
                    }
                }
            }
        }, 100);

    }

    @Override
    public void stop() {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound.
            // Catching it lets stop run before any bind or more than once.
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            // never bound
        }
    }

    public boolean isVersionBelow600() {
        return serviceVersion < 600;
    }

    public boolean isVersionBelow620() {
        return serviceVersion < 620;
    }

    public int getVersion() {
        return serviceVersion;
    }

    public ExecuteServiceAIDL getServiceProxy() {
        return serviceProxy;
    }

    public void sendCommand(BaseCommand command) {
        LOG.i(StringDecoder.decode(new byte[]{}, 226), StringDecryptor.decrypt(new byte[]{}, 94) + command);
        // The command is not sent here. It is stored and a reconnect cycle begins, and
        // onServiceConnected sends it only when the new connection follows a disconnect.
        this.pendingCommand = command;
        reconnect();

    }

    public void registerClient(int callerType) {
        try {
            // callerType is stored before the remote call, so a later connection with version 600
            // or higher registers with this value. Exceptions from the call are logged and
            // swallowed.
            this.callerType = callerType;
            this.serviceProxy.registerClient(clientCallback, context.getPackageName(), callerId, callerType,
                    4771);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 255) + e);
        }
    }
}
