/*
 * Serves as the single in-process entry point through which a host app asks for login, payment,
 * recharge, sign-pay, exit, real-name, vibration, community and assist-view actions. Each action
 * becomes a command sent through CommandClient once the connection run by a ConnectController
 * reports ready. Most public calls hop onto a main-looper Handler and ask checkState whether the
 * state machine is in state 0. If it is not, they park their arguments in the pending fields under
 * a pendingAction code and show a progress dialog, and onSecretaryCallback(0) later replays that
 * one parked request. Results come back through the on... methods, which look up callbacks held in
 * maps keyed by transaction, order or agreement number and drop each entry once it is delivered.
 * init must run first, because nearly every method uses the context, handler, pay launcher and
 * state machine it builds.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.command.PayInfoCallback;
import com.vivo.sdkplugin.command.ResultCallback;
import com.vivo.sdkplugin.order.OrderReporter;
import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.sdkplugin.registry.StringMasker;
import com.vivo.unionsdk.AppLaunchHelper;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.LastReportStore;
import com.vivo.unionsdk.UrlConfig;
import com.vivo.unionsdk.activity.monitor.ActivityListener;
import com.vivo.unionsdk.activity.monitor.ActivityMonitor;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.connect.ConnectController;
import com.vivo.unionsdk.connect.ConnectTask;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * One lazily created instance holds all connection, callback and pending-request state. The many
 * public static get/set helpers that take the instance as their first argument each read or write
 * exactly one field, and every such setter returns the value it stored.
 */
public class UnionSdkManager {
    /**
     * Created under the class lock in getInstance and never replaced afterwards.
     */
    private static UnionSdkManager sInstance;
    /**
     * Counter behind nextRequestId, which hands out 0, 1, 2, … in call order and is used as the
     * recharge transaction number.
     */
    private static int sRequestCounter;
    /**
     * The field starts true and init sets it to true again; nothing sets it to false. So the
     * !isFirstInit term in reportLoginStep never holds.
     */
    private boolean isFirstInit = true;
    private AppLaunchHelper appLaunchHelper;
    /**
     * Copied from the config in init. Values 0 and 1 enable the app launch helper, 0 and 2 make
     * logout only reset launch flags, 1 makes buildPayParams pull identity from the app registry,
     * and 2 makes pay set the registry's current key to the ext uid.
     */
    private int appType;
    private HashSet<VivoAccountCallback> accountCallbacks;
    /**
     * Two-element array with x at index 0 and y at index 1. It is allocated lazily by
     * setAssistViewPosition, or loaded from LastReportStore the first time reportLoginStep needs
     * it.
     */
    private int[] assitViewPosition;
    /**
     * Holds one pending vibrate query at a time; onVibrateStatus delivers to it once and then
     * clears it.
     */
    private VibrateStatusCallback vibrateStatusCallback;
    private PayLauncher payLauncher;
    private VivoExitCallback exitCallback;
    /**
     * Taken from the config in init and only read back through isSelfCheck.
     */
    private boolean selfCheck = true;

    private MissOrderEventHandler missOrderHandler;
    /**
     * Built by startMissOrderHandler around missOrderHandler. queryMissOrders and sendCommandList
     * throw if the ready flag is set while this is still null.
     */
    private OrderReporter missOrderManager;
    /**
     * Becomes true once startMissOrderHandler has run, and is forced false when
     * setMissOrderHandler's version check fails.
     */
    private boolean missOrderReady;

    /**
     * Registers networkReceiver on the application context for two actions and one data scheme;
     * init calls it once, before the state machine exists.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        filter.addAction("");
        filter.addDataScheme(StringDecoder.decodeString(new byte[]{}, 40));
        context.registerReceiver(networkReceiver, filter);
    }

    /**
     * Tells the server side to start miss-order handling, then wraps the stored handler in a new
     * OrderReporter. missOrderHandler must therefore be set before this runs. Both the ready
     * branch of setMissOrderHandler and the pendingAction 6 replay call it.
     */
    private void startMissOrderHandler() {
        MissOrderHandlerCommand cmd = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        missOrderManager = new OrderReporter(context, missOrderHandler);
        missOrderReady = true;
    }

    private SecretaryHandler secretaryHandler;
    /**
     * Sends the register command and sets the flag that onMessageCountChanged requires before it
     * forwards message counts to secretaryHandler.
     */
    private void startSecretaryRegister() {
        RegisterSecretaryCommand cmd = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        secretaryRegistered = true;
    }

    private boolean secretaryRegistered = false;
    private String packageName;
    private VivoCommunityCallback communityCallback;
    private int retryCount;
    /**
     * Pay and recharge callbacks waiting for a result, stored under the pay info's callback key or
     * the recharge transNo. Result methods look them up by cp order number or transNo and remove
     * them after delivery. onRemoteDisconnected fails all of them with -100.
     */
    private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<>();
    /**
     * Sign-pay callbacks keyed by cp agreement number. A second signPay with the same number
     * replaces the earlier callback, and onSignPayCallback removes the entry as it delivers.
     */
    private HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap<>();
    /**
     * Generic-call callbacks keyed by target package name. Only the latest callback per package
     * survives, and onCallbackResult removes the entry whether or not it held one.
     */
    private Map<String, VivoCallback> callbacks = new HashMap<>();
    /**
     * Debounces reconnects. For either of two actions about one fixed package, any queued
     * reconnectRunnable is removed and reposted 500 ms later. So broadcasts arriving 100 ms apart
     * yield one reconnect, 500 ms after the last broadcast.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            Uri data = intent.getData();
            // For a package-style data URI the scheme-specific part is the package name. A
            // broadcast without data gives null, which equals never matches, so it is ignored
            // below.
            String packageName = data != null ? data.getSchemeSpecificPart() : null;
            LOG.i(StringDecoder.decodeString(new byte[]{}, 171), StringDecryptor.decryptString(new byte[]{}, 130) + action + StringDecryptor.decryptString(new byte[]{}, 202) + packageName);
            if (!StringDecryptor.decryptString(new byte[]{}, 104).equals(packageName)) {
                return;
            }
            if (StringDecoder.decodeString(new byte[]{}, 109).equals(action)) {
                UnionSdkManager.getMainHandler(UnionSdkManager.this).removeCallbacks(getReconnectRunnable(UnionSdkManager.this));
                UnionSdkManager.getMainHandler(UnionSdkManager.this).postDelayed(getReconnectRunnable(UnionSdkManager.this), 500L);
            } else if (StringDecoder.decodeString(new byte[]{}, 41).equals(action)) {
                UnionSdkManager.getMainHandler(UnionSdkManager.this).removeCallbacks(getReconnectRunnable(UnionSdkManager.this));
                UnionSdkManager.getMainHandler(UnionSdkManager.this).postDelayed(getReconnectRunnable(UnionSdkManager.this), 500L);
            }
        }
    };
    private Activity currentActivity;
    private Handler mainHandler;
    /**
     * Restarts the connection state machine and, if init has built it, clears the pay launcher's
     * launch flags.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            UnionSdkManager.getStateMachine(UnionSdkManager.this).start();
            PayLauncher payLauncher = UnionSdkManager.getPayLauncher(UnionSdkManager.this);
            if (payLauncher != null) {
                payLauncher.resetLaunchFlags();
            }
        }
    };
    private Context context;
    /**
     * Shutdown-hook thread, created once in onSecretaryCallback, that hides the assist view when
     * the runtime shuts down.
     */
    private Thread loginState = null;
    /**
     * Its getState value drives checkState. State 0 is the only ready state, states 1 and 2 are
     * waited out, and any other value makes checkState post a restart.
     */
    private ConnectController stateMachine;
    /**
     * Only one dialog exists at a time: showProgressDialog dismisses the previous dialog before
     * creating a new one.
     */
    private ProgressDialog progressDialog;
    private VivoRechargeInfo pendingRechargeInfo;
    private VivoPayCallback pendingPayCallback;
    private VivoPayInfo pendingPayInfo;
    private SignPayInfo pendingSignPayInfo;
    private SignPayResultCallback pendingSignPayCallback;
    /**
     * Tells onSecretaryCallback which parked request to replay: -1 none, 0 startLogin, 1 pay, 2
     * payWithScene, 3 recharge, 4 registerLogin, 5 signPay, 6 miss-order start. There is one slot,
     * so a newer parked request overwrites an older one.
     */
    private int pendingAction = -1;
    /**
     * Holds the scene value of a parked payWithScene call, passed back as its last argument on
     * replay.
     */
    private int pendingSignPayType;
    private String pendingLoginName;
    private String pendingLoginPassword;
    private String pendingPassword;
    private String pendingExtra;
    /**
     * One-shot callback for requestRealNameInfo, delivered and cleared by onRealNameInfo.
     */
    private VivoRealNameInfoCallback realNameInfoCallback;
    /**
     * One-shot callback that onRealNameResult checks and notifyRealNameStatus clears after
     * delivery.
     */
    private FillRealNameCallback realNameCallback;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private UnionSdkManager() {
    }

    /**
     * Same path as payWithPushCheck, so a cp order number is required.
     */
    public void payByCallback(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        payWithPushCheck(activity, vivoPayInfo, vivoPayCallback);
    }

    /**
     * Keeps one pay-info listener, replaced by any later bind, and sends the command through
     * AuthManager. Pay info that arrives afterwards reaches this listener until it is cleared.
     */
    public void bindVivoPayListener(BaseCommand baseCommand, PayInfoCallback payInfoCallback, String packageName) {
        vivoPayListener = payInfoCallback;
        AuthManager.getInstance().sendCommand(packageName, baseCommand);
    }

    public void clearVivoPayListener() {
        vivoPayListener = null;
    }

    public void clearLoginListener() {
        loginCallbackHolder = null;
    }

    /**
     * Keeps one login result listener, replaced by any later bind, and sends the command through
     * AuthManager. notifyLoginResult delivers to it until clearLoginListener runs.
     */
    public void bindLoginListener(BaseCommand baseCommand, ResultCallback resultCallback, String packageName) {
        loginCallbackHolder = resultCallback;
        AuthManager.getInstance().sendCommand(packageName, baseCommand);
    }

    public void onVivoPayInfo(VivoPayInfo vivoPayInfo) {
        // The field is copied to a local so that a clear between the null check and the call
        // cannot leave a null receiver.
        PayInfoCallback listener = vivoPayListener;
        if (listener != null) {
            listener.onPayInfo(vivoPayInfo);
        }
    }

    public void notifyLoginResult(int i) {
        ResultCallback holder = loginCallbackHolder;
        if (holder != null) {
            holder.onResult(i);
        }
    }
    private PayInfoCallback vivoPayListener;
    private ResultCallback loginCallbackHolder;

    /**
     * Logs the key and then removes its entry. An absent key leaves the map unchanged.
     */
    private void removePayCallback(String str) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 194), StringDecryptor.decryptString(new byte[]{}, 156) + str);
        payCallbacks.remove(str);
    }

    /**
     * Scene-aware variant of pay. A null pay info or activity returns silently and the callback is
     * never called. Otherwise the main thread re-checks readiness and either starts the payment or
     * parks it as pendingAction 2, keeping the scene for replay.
     */
    public void payWithScene(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        if (vivoPayInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    // Passed to startPayViaClient. It is computed before any parameters are built
                    // or changed.
                    boolean hasUid = !TextUtils.isEmpty(vivoPayInfo.getExtUid());
                    // Pay info with a second number needs a newer pay-launcher version. If that
                    // check fails the call ends here without notifying the callback.
                    if (vivoPayInfo.hasSecondNum() && !UnionSdkManager.getPayLauncher(UnionSdkManager.this).checkPayVersion4200(activity)) {
                        return;
                    }
                    // Only a true result from the launcher stores the callback and sends a jump. A
                    // false result returns without any notification.
                    if (UnionSdkManager.getPayLauncher(UnionSdkManager.this).startPayViaClient(activity, vivoPayInfo, vivoPayCallback, i, UnionSdkManager.getAppType(UnionSdkManager.this), hasUid)) {
                        UnionSdkManager.clearCachedLogin(UnionSdkManager.this);
                        UnionSdkManager.getPayCallbacks(UnionSdkManager.this).put(vivoPayInfo.getCallbackKey(), vivoPayCallback);
                        String hasUid2;
                        ConnectTask task;
                        JumpCommand cmd = null;
                        // With no ext uid and no access openid, the version code of a fixed
                        // package picks the route. Below 1500 the units are converted, client type
                        // 0 is registered and jump 27 is used, but only when the task is a
                        // PluginServiceClient. At 1500 or above jump 39 is used. Example: version
                        // 1400 goes to jump 27.
                        if (TextUtils.isEmpty(vivoPayInfo.getExtUid()) && TextUtils.isEmpty(vivoPayInfo.getAccessOpenid())) {
                            if (Helpers.getAppVersionCode(UnionSdkManager.getContext(UnionSdkManager.this), StringDecryptor.decryptString(new byte[]{}, 225)) < 1500) {
                                vivoPayInfo.unitConvert();
                                Map<String, String> payParams = vivoPayInfo.toMapParams();
                                // The scene is added to the params as a string under a fixed key,
                                // e.g. scene 3 becomes "3".
                                hasUid2 = String.valueOf(i);
                                payParams.put(StringDecoder.decodeString(new byte[]{}, 96), hasUid2);
                                task = UnionSdkManager.getStateMachine(UnionSdkManager.this).getTask();
                                if (task instanceof PluginServiceClient) {
                                    ((PluginServiceClient) task).registerClient(0);
                                    cmd = new JumpCommand(activity, 27, payParams);
                                }
                            } else {
                                Map<String, String> payParams = vivoPayInfo.toMapParams();
                                hasUid2 = String.valueOf(i);
                                payParams.put(StringDecryptor.decryptString(new byte[]{}, 111), hasUid2);
                                cmd = new JumpCommand(activity, 39, payParams);
                            }
                        } else {
                            // When an identity is present, the params come from buildPayParams,
                            // which fills uid fields on the pay info, and jump 40 is chosen only
                            // when the task is a PluginServiceClient.
                            task = UnionSdkManager.getStateMachine(UnionSdkManager.this).getTask();
                            Map payParams = UnionSdkManager.buildPayParams(UnionSdkManager.this, vivoPayInfo);
                            hasUid2 = String.valueOf(i);
                            payParams.put(StringDecoder.decodeString(new byte[]{}, 42), hasUid2);
                            if (task instanceof PluginServiceClient) {
                                cmd = new JumpCommand(activity, 40, payParams);
                            }
                        }
                        UnionSdkManager.logPayInfo(UnionSdkManager.this, vivoPayInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                        ReportHelper.reportPayInfo(activity, vivoPayInfo);
                    }
                    return;
                }
                // Not ready: the activity, pay info, callback and scene are parked, and a progress
                // dialog is shown until onSecretaryCallback replays the call.
                UnionSdkManager.setPendingAction(UnionSdkManager.this, 2);
                UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                UnionSdkManager.setPendingPayInfo(UnionSdkManager.this, vivoPayInfo);
                UnionSdkManager.setPendingPayCallback(UnionSdkManager.this, vivoPayCallback);
                UnionSdkManager.setPendingSignPayType(UnionSdkManager.this, i);
                UnionSdkManager.showProgressDialog(UnionSdkManager.this, activity);
            }
        });
    }

    /**
     * Requires a non-empty cp order number. With one, the info is marked as pushed by the SDK and
     * handed to pay. With a null info or an empty number, -1 is reported at once, reaching the
     * caller only if fromOrderResultInfo returns a non-null result and the callback is non-null.
     */
    public void payWithPushCheck(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo != null) {
            if (!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
                vivoPayInfo.setPushBySdk(true);
                pay(activity, vivoPayInfo, vivoPayCallback);
                return;
            }
        }
        notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
    }

    /**
     * A withheld payment needs a cp agreement number here and a cp order number in
     * payWithPushCheck. Setting the withhold flag makes pay choose jump 45.
     */
    public void withHoldPay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo != null && !TextUtils.isEmpty(vivoPayInfo.getCpAgreementNo())) {
            vivoPayInfo.setWithHoldPay(true);
            payWithPushCheck(activity, vivoPayInfo, vivoPayCallback);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
        }
    }

    /**
     * On the main thread and only when ready: if a fixed package's version code is 640 or lower,
     * the callback is answered at once with a fixed result and empty text. Otherwise the callback
     * is stored under packageName for onCallbackResult and the command is sent. When not ready
     * nothing is sent and the callback is not kept.
     */
    public void callVivoUnion(Context context, String packageName, String str2, VivoCallback vivoCallback) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 233), StringDecoder.decodeString(new byte[]{}, 141) + packageName);
        if (context == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    if (Helpers.getAppVersionCode(context, StringDecryptor.decryptString(new byte[]{}, 108)) <= 640) {
                        vivoCallback.onCallbackResult(packageName, StringDecryptor.decryptString(new byte[]{}, 27), "");
                        return;
                    }
                    UnionSdkManager.getCallbacks(UnionSdkManager.this).put(packageName, vivoCallback);
                    VivoUnionCommand cmd = new VivoUnionCommand();
                    cmd.setCommandParams(packageName, str2);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Set once in init from the application context's package name.
     */
    private String getPackageNameOfHost() {
        return this.packageName;
    }

    /**
     * Applies the same cp-order-number gate as payWithPushCheck, but routes through payWithScene
     * with scene i.
     */
    public void payWithType(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        if (vivoPayInfo != null) {
            if (!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
                vivoPayInfo.setPushBySdk(true);
                payWithScene(activity, vivoPayInfo, vivoPayCallback, i);
                return;
            }
        }
        notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
    }

    private int getAppType() {
        return this.appType;
    }

    /**
     * Fills identity on the pay info before converting it, so the returned params reflect those
     * changes. With appType 1 and a registry entry, uid becomes resolveName(), ext uid and the
     * extra key become the openId, and the token is copied. With appType 2, uid is set to the ext
     * uid. For any other type an error is logged. Outside the type-1 branch the extra key is
     * stored with null.
     */
    private Map<String, String> buildPayParams(VivoPayInfo vivoPayInfo) {
        PackageEntry findEntry;
        String str = null;
        if (this.appType == 1) {
            findEntry = AppRegistry.getInstance().findEntry(this.packageName);
            if (findEntry != null) {
                str = findEntry.getOpenId();
                vivoPayInfo.setUid(findEntry.resolveName());
                vivoPayInfo.setExtUid(findEntry.getOpenId());
                vivoPayInfo.setToken(findEntry.getToken());
            }
        } else if (this.appType == 2) {
            vivoPayInfo.setUid(vivoPayInfo.getExtUid());
        } else {
            LOG.e(StringDecoder.decodeString(new byte[]{}, 207), StringDecryptor.decryptString(new byte[]{}, 154));
        }
        Map<String, String> toMapParams = vivoPayInfo.toMapParams();
        toMapParams.put(StringDecryptor.decryptString(new byte[]{}, 58), str);
        return toMapParams;
    }

    /**
     * Acts only when a fill-real-name callback is stored. A value Boolean.parseBoolean reads as
     * true ("true" in any letter case) maps to status 1. Anything else, including null or "yes",
     * maps to status 2.
     */
    public void onRealNameResult(String str, String str2) {
        LOG.d(StringDecoder.decodeString(new byte[]{}, 120), StringDecryptor.decryptString(new byte[]{}, 166) + str + StringDecryptor.decryptString(new byte[]{}, 131) + str2);
        if (this.realNameCallback != null) {
            if (str2 != null) {
                if (Boolean.parseBoolean(str2)) {
                    notifyRealNameStatus(1);
                    return;
                } else {
                    notifyRealNameStatus(2);
                    return;
                }
            }
            notifyRealNameStatus(2);
        }
    }

    /**
     * Reports the status, delivers it and clears the callback, so each callback hears exactly one
     * status. The caller must have checked realNameCallback for null.
     */
    private void notifyRealNameStatus(int status) {
        Context context = this.context;
        String[] strArr = new String[1];
        strArr[0] = String.valueOf(status);
        ReportHelper.reportWithParams(context, StringDecryptor.decryptString(new byte[]{}, 209), strArr);
        this.realNameCallback.onRealNameStatus(status);
        this.realNameCallback = null;
    }

    /**
     * A null activity returns silently. Otherwise the work runs on the main thread, and a
     * connection that is not ready parks the request as pendingAction 3 with its info and
     * callback.
     */
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    String transNo;
                    OrderResultInfo errorInfo;
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    // Each recharge takes a fresh transaction number from the shared counter; the
                    // first recharge in a process gets "0". The callback is stored under that
                    // number before the version check, so both the early failure and a later
                    // result find it.
                    vivoRechargeInfo.setTransNo(String.valueOf(UnionSdkManager.nextRequestId()));
                    Map<String, String> payParams = vivoRechargeInfo.toMapParams();
                    UnionSdkManager.getPayCallbacks(UnionSdkManager.this).put(vivoRechargeInfo.getTransNo(), vivoPayCallback);
                    // Marks the params with true under a fixed key before any route is chosen.
                    payParams.put(StringDecryptor.decryptString(new byte[]{}, 126), String.valueOf(true));
                    // Below version 622 the recharge is refused. -1 is delivered with a result
                    // that carries only the transNo, and the stored callback is removed again.
                    if (Helpers.getAppVersionCode(activity, StringDecryptor.decryptString(new byte[]{}, 45)) < 622) {
                        transNo = vivoRechargeInfo.getTransNo();
                        errorInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                        UnionSdkManager.this.notifyPayResult(-1, errorInfo, (VivoPayCallback) UnionSdkManager.getPayCallbacks(UnionSdkManager.this).get(transNo));
                        UnionSdkManager.getPayCallbacks(UnionSdkManager.this).remove(transNo);
                        return;
                    }
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), new JumpCommand(activity, 13, payParams));
                    return;
                }
                UnionSdkManager.setPendingAction(UnionSdkManager.this, 3);
                UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                UnionSdkManager.setPendingRechargeInfo(UnionSdkManager.this, vivoRechargeInfo);
                UnionSdkManager.setPendingPayCallback(UnionSdkManager.this, vivoPayCallback);
                UnionSdkManager.showProgressDialog(UnionSdkManager.this, activity);
            }
        });
    }

    /**
     * Stores the callback before the version test so onRealNameInfo can find it. A version code
     * from 1 to 639 fails at once and clears it. A code of 0 or less, or 640 and above, sends the
     * query. If the connection is not ready, nothing is stored.
     */
    public void requestRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    UnionSdkManager.setRealNameInfoCallback(UnionSdkManager.this, vivoRealNameInfoCallback);
                    int appVersionCode = Helpers.getAppVersionCode(activity, StringDecoder.decodeString(new byte[]{}, 141));
                    if (appVersionCode > 0 && appVersionCode < 640) {
                        if (UnionSdkManager.getRealNameInfoCallback(UnionSdkManager.this) != null) {
                            UnionSdkManager.getRealNameInfoCallback(UnionSdkManager.this).onGetRealNameInfoFailed();
                            UnionSdkManager.setRealNameInfoCallback(UnionSdkManager.this, null);
                        }
                    } else {
                        GetRealNameInfoCommand cmd = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    }
                }
            }
        });
    }

    /**
     * Removes the entry even when no callback was found, so a repeated result for the same package
     * is dropped.
     */
    public void onCallbackResult(String packageName, String str2, String str3) {
        VivoCallback vivoCallback = this.callbacks.get(packageName);
        if (vivoCallback != null) {
            vivoCallback.onCallbackResult(packageName, str2, str3);
        }
        this.callbacks.remove(packageName);
    }

    /**
     * Codes 0 and 1 are forwarded to the account callbacks as a logout (type 2) carrying that
     * code. Any other code only clears the pay launcher's launch flags. The assist view is hidden
     * in every case, provided the connection is ready.
     */
    public void onLoginResult(int i) {
        LOG.i(StringDecoder.decodeString(new byte[]{}, 136), StringDecoder.decodeString(new byte[]{}, 247) + i);
        if (i == 0 || i == 1) {
            notifyAccountCallbacks(2, null, i);
        } else if (this.payLauncher != null) {
            this.payLauncher.resetLaunchFlags();
        }
        hideAssistViewFor(this.context.getPackageName(), 0L, StringDecryptor.decryptString(new byte[]{}, 4));
    }

    /**
     * One-shot: -1 means the lookup failed; any other value goes to the success callback together
     * with the flag. The callback is cleared after either outcome.
     */
    public void onRealNameInfo(boolean z, int i) {
        if (this.realNameInfoCallback != null) {
            if (i == -1) {
                this.realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                this.realNameInfoCallback.onGetRealNameInfoSucc(z, i);
            }
            this.realNameInfoCallback = null;
        }
    }

    /**
     * Delivers only when both the result and the callback are non-null, and records the code and
     * transNo only after delivering. With a missing callback nothing is delivered or reported.
     */
    public void notifyPayResult(int i, OrderResultInfo orderResultInfo, VivoPayCallback vivoPayCallback) {
        if (orderResultInfo != null) {
            if (vivoPayCallback != null) {
                vivoPayCallback.onVivoPayResult(i, orderResultInfo);
                ReportHelper.reportWithParams(this.context, StringDecoder.decodeString(new byte[]{}, 29), new String[]{null, String.valueOf(i), orderResultInfo.getTransNo()});
            }
        }
    }

    /**
     * Used by the posted runnables to park pay info for a later replay.
     */
    public static VivoPayInfo setPendingPayInfo(UnionSdkManager instance, VivoPayInfo pendingPayInfo) {
        instance.pendingPayInfo = pendingPayInfo;
        return pendingPayInfo;
    }

    /**
     * Forwards the ids of completed orders. An empty or null list, or miss-order handling that was
     * never started, only logs. A ready flag without a manager throws. Otherwise the report to the
     * manager runs later on the main thread, and an event records whether the ids match known
     * orders.
     */
    public void sendCommandList(List<String> list) {
        if (list == null || list.isEmpty()) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 91), StringDecoder.decodeString(new byte[]{}, 31));
        } else if (!this.missOrderReady) {
            LOG.e(StringDecoder.decodeString(new byte[]{}, 7), StringDecryptor.decryptString(new byte[]{}, 25));
        } else if (this.missOrderManager == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 37));
        } else {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    UnionSdkManager.getMissOrderManager(UnionSdkManager.this).reportCompleteOrder(list);
                }
            });
            // Joins the ids with a separator between entries and none at the end: for
            // ["A","B","C"] it appends A, sep, B, sep, C.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                if (i < list.size() - 1) {
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 35));
                }
            }
            // Evaluated on the calling thread right away, while reportCompleteOrder runs later on
            // the main thread. When called from the main thread, the match check therefore sees
            // the manager's state before the report.
            boolean hasMatchingOrder = this.missOrderManager.hasMatchingOrder(list);
            if (!TextUtils.isEmpty(sb.toString())) {
                ReportHelper.reportWithParams(this.context, StringDecryptor.decryptString(new byte[]{}, 167), hasMatchingOrder ? StringDecoder.decodeString(new byte[]{}, 196) : StringDecoder.decodeString(new byte[]{}, 44), sb.toString());
            }
        }
    }

    /**
     * The flag picks the lookup key: true uses the cp order number, false uses the transNo. For
     * example, a result with cp order "X1" and flag true pays out code 0 to the callback stored
     * under "X1", which is then removed.
     */
    public void onPayOrderResult(OrderResultInfo orderResultInfo, boolean z) {
        String transNo;
        LOG.d(StringDecoder.decodeString(new byte[]{}, 238), StringDecoder.decodeString(new byte[]{}, 143) + orderResultInfo.toString());
        if (z) {
            transNo = orderResultInfo.getCpOrderNumber();
        } else {
            transNo = orderResultInfo.getTransNo();
        }
        notifyPayResult(0, orderResultInfo, this.payCallbacks.get(transNo));
        removePayCallback(transNo);
    }

    /**
     * One-shot: the callback is cleared after its single result.
     */
    public void onCommunityResult(boolean z, String str, String str2) {
        if (this.communityCallback != null) {
            this.communityCallback.onCommunityResult(z, str, str2);
            this.communityCallback = null;
        }
    }

    public static SignPayInfo setPendingSignPayInfo(UnionSdkManager instance, SignPayInfo pendingSignPayInfo) {
        instance.pendingSignPayInfo = pendingSignPayInfo;
        return pendingSignPayInfo;
    }

    /**
     * Forwards the count only after startSecretaryRegister has run; before that the count is
     * logged and dropped.
     */
    public void onMessageCountChanged(int i) {
        if (!this.secretaryRegistered) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 18), StringDecoder.decodeString(new byte[]{}, 150));
            return;
        }
        secretaryHandler.onMessageCountChanged(i);
    }

    public void onNotify(String str) {
    }

    /**
     * Static bridge that lets the shutdown-hook runnable reach the private hideAssistViewFor.
     */
    public static void hideAssistViewFor(UnionSdkManager unionSdkManager, String str, long j, String str2) {
        unionSdkManager.hideAssistViewFor(str, j, str2);
    }

    /**
     * Runs on the main thread. The level command is sent only when the connection is ready and the
     * pay launcher reports consume ability; otherwise a warning is logged.
     */
    public void showCoolLightLevel(final int i) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    if (UnionSdkManager.getPayLauncher(UnionSdkManager.this).hasConsumeAbility()) {
                        ShowCoolLightCommand cmd = new ShowCoolLightCommand();
                        cmd.setLevel(i);
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getContext(UnionSdkManager.this).getPackageName(), cmd);
                        return;
                    }
                    LOG.w(StringDecoder.decodeString(new byte[]{}, 84), StringDecryptor.decryptString(new byte[]{}, 67));
                }
            }
        });
    }

    /**
     * Sent only when the connection is ready and hasRechargeAbility is true; without that ability
     * a warning is logged.
     */
    public void cancelVibrate() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    if (UnionSdkManager.getPayLauncher(UnionSdkManager.this).hasRechargeAbility()) {
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getContext(UnionSdkManager.this).getPackageName(), new CancelVibrateCommand());
                        return;
                    }
                    LOG.w(StringDecoder.decodeString(new byte[]{}, 127), StringDecoder.decodeString(new byte[]{}, 183));
                }
            }
        });
    }

    /**
     * Uses the same gate as cancelVibrate, carrying the effect id in the command.
     */
    public void vibrateAtEffect(final int i) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    if (UnionSdkManager.getPayLauncher(UnionSdkManager.this).hasRechargeAbility()) {
                        GameVibrateCommand cmd = new GameVibrateCommand();
                        cmd.setEffectID(i);
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getContext(UnionSdkManager.this).getPackageName(), cmd);
                        return;
                    }
                    LOG.w(StringDecryptor.decryptString(new byte[]{}, 185), StringDecryptor.decryptString(new byte[]{}, 133));
                }
            }
        });
    }

    /**
     * Tells the account callbacks the login was cancelled (type 1, code -1) and records an event
     * that carries str.
     */
    public void requestLogin(String str) {
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 57), StringDecryptor.decryptString(new byte[]{}, 150));
        notifyAccountCallbacks(1, null, -1);
        ReportHelper.reportWithParams(this.context, StringDecoder.decodeString(new byte[]{}, 191), new String[]{StringDecoder.decodeString(new byte[]{}, 49), str});
    }

    /**
     * The callback is stored first, so either immediate answer reaches it: 1 when not ready, 2
     * when the ability is missing. Otherwise the answer arrives later through onVibrateStatus. A
     * second query made before an answer replaces the first callback.
     */
    public void queryVibrateStatus(final VibrateStatusCallback vibrateStatusCallback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                setVibrateStatusCallback(UnionSdkManager.this, vibrateStatusCallback);
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    if (UnionSdkManager.getPayLauncher(UnionSdkManager.this).hasRechargeAbility()) {
                        CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getContext(UnionSdkManager.this).getPackageName(), new QueryVibrateEnableStatusCommand());
                        return;
                    }
                    onVibrateStatus(2);
                    return;
                }
                onVibrateStatus(1);
            }
        });
    }

    /**
     * One-shot delivery: the callback is cleared after it receives a status.
     */
    public void onVibrateStatus(int i) {
        if (this.vibrateStatusCallback != null) {
            this.vibrateStatusCallback.onReceivedVibrateStatus(i);
            this.vibrateStatusCallback = null;
        }
    }

    /**
     * Throws for a null handler. The readiness check runs on the caller's thread with no toast. If
     * ready and the launcher has game-pay ability, registration starts. Otherwise the handler is
     * told at once that the feature is disabled: reason 2 for missing ability, reason 1 for not
     * ready.
     */
    public void setSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 196));
        }
        this.secretaryHandler = secretaryHandler;
        if (checkState(false)) {
            if (this.payLauncher.hasGamePayAbility()) {
                startSecretaryRegister();
                return;
            } else {
                this.secretaryHandler.onSecretaryEnable(false, 2);
                return;
            }
        }
        this.secretaryHandler.onSecretaryEnable(false, 1);
    }

    public static void showProgressDialog(UnionSdkManager unionSdkManager, Activity activity) {
        unionSdkManager.showProgressDialog(activity);
    }

    /**
     * A version check on the pay launcher comes first; when it fails the attempt is reported and
     * miss-order handling is marked unavailable. With a recent enough version, a missing context
     * or handler throws. Otherwise the handler is started now, or parked as pendingAction 6 until
     * the connection is ready.
     */
    public void setMissOrderHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        if (this.payLauncher.isVersionAtLeast5320(context)) {
            if (this.context == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 6));
            } else if (missOrderEventHandler == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 220));
            } else if (checkStateWithToast()) {
                this.pendingAction = -1;
                // In the ready branch a handler stored earlier is kept and the new argument is
                // ignored, whereas the parked branch below always overwrites it.
                if (this.missOrderHandler == null) {
                    this.missOrderHandler = missOrderEventHandler;
                }
                startMissOrderHandler();
            } else {
                // replayed once the connection is ready
                this.pendingAction = 6;
                this.missOrderHandler = missOrderEventHandler;
                LOG.i(StringDecoder.decodeString(new byte[]{}, 211), StringDecoder.decodeString(new byte[]{}, 90));
            }
        } else {
            // Clearing missOrderReady makes queryMissOrders and sendCommandList log and return
            // from now on.
            ReportHelper.reportWithParams(this.context, StringDecoder.decodeString(new byte[]{}, 119), new String[0]);
            this.missOrderReady = false;
            LOG.e(StringDecoder.decodeString(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 125));
        }
    }

    /**
     * Needs startMissOrderHandler to have run. The query itself runs later on the main thread,
     * while the event is reported right away on the caller's thread.
     */
    public void queryMissOrders(String str) {
        if (!this.missOrderReady) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 149), StringDecryptor.decryptString(new byte[]{}, 188));
        } else if (this.missOrderManager == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 226));
        } else {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    getMissOrderManager(UnionSdkManager.this).queryOrders();
                }
            });
            ReportHelper.reportWithParams(this.context, StringDecryptor.decryptString(new byte[]{}, 128), new String[0]);
        }
    }

    public boolean isSelfCheck() {
        return this.selfCheck;
    }

    /**
     * Unlike most calls, the readiness check runs on the caller's thread. When ready, a registry
     * entry built from the four values is registered and the command is sent, both posted to the
     * main thread. When not ready, the values are parked as pendingAction 4 behind a progress
     * dialog.
     */
    public void registerLogin(Activity activity, String str, String str2, String str3, String str4) {
        if (this.context == null) {
            return;
        }
        if (checkStateWithToast()) {
            this.pendingAction = -1;
            final PackageEntry findEntry = new PackageEntry();
            findEntry.setLoginName(str);
            findEntry.setLoginPassword(str2);
            findEntry.setPassword(str3);
            findEntry.setExtra(str4);
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppRegistry.getInstance().register(UnionSdkManager.getContext(UnionSdkManager.this).getPackageName(), findEntry, null);
                    RegisterLoginCommand cmd = new RegisterLoginCommand();
                    cmd.setCommandParams(str, str2, str3, str4);
                    CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            });
        } else {
            this.pendingAction = 4;
            showProgressDialog(activity);
            this.pendingLoginName = str;
            this.currentActivity = activity;
            this.pendingLoginPassword = str2;
            this.pendingPassword = str3;
            this.pendingExtra = str4;
        }
    }

    public static void hideAssistView(UnionSdkManager unionSdkManager, long j, String str) {
        unionSdkManager.hideAssistView(j, str);
    }

    /**
     * A null callback returns silently. A null info answers -3 at once and a null activity returns
     * silently. On the main thread, a not-ready connection parks the request as pendingAction 5.
     */
    public void signPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        if (signPayResultCallback == null) {
            return;
        }
        if (signPayInfo == null) {
            signPayResultCallback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    // Info that fails its own check answers -3 and a failed activity version check
                    // answers -1. Only when both pass is the callback stored and jump 49 sent.
                    if (signPayInfo.check()) {
                        if (getPayLauncher(UnionSdkManager.this).checkActivityVersion(activity)) {
                            getSignPayCallbacks(UnionSdkManager.this).put(signPayInfo.getCpAgreementNo(), signPayResultCallback);
                            // A missing uid is filled from the registry entry for the host package
                            // when one exists; without an entry the uid stays empty.
                            if (TextUtils.isEmpty(signPayInfo.getUid())) {
                                PackageEntry findEntry = AppRegistry.getInstance().findEntry(getPackageName(UnionSdkManager.this));
                                if (findEntry != null) {
                                    signPayInfo.setUid(findEntry.resolveName());
                                }
                            }
                            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), new JumpCommand(activity, 49, signPayInfo.toMapParams()));
                            return;
                        }
                        signPayResultCallback.onSignPayResult(-1, null);
                        return;
                    }
                    LOG.d(StringDecoder.decodeString(new byte[]{}, 234), signPayInfo.toString());
                    signPayResultCallback.onSignPayResult(-3, null);
                    return;
                }
                UnionSdkManager.setPendingAction(UnionSdkManager.this, 5);
                UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                UnionSdkManager.setPendingSignPayInfo(UnionSdkManager.this, signPayInfo);
                UnionSdkManager.setPendingSignPayCallback(UnionSdkManager.this, signPayResultCallback);
                UnionSdkManager.showProgressDialog(UnionSdkManager.this, activity);
            }
        });
    }

    public static SignPayResultCallback setPendingSignPayCallback(UnionSdkManager instance, SignPayResultCallback callback) {
        instance.pendingSignPayCallback = callback;
        return callback;
    }

    /**
     * Mirrors onPayOrderResult but delivers -1. The third flag picks cp order number versus
     * transNo as the key; the second flag is only logged.
     */
    public void onPayOrderError(OrderResultInfo orderResultInfo, boolean z, boolean byCpOrderNumber) {
        String transNo;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 95), StringDecoder.decodeString(new byte[]{}, 67) + orderResultInfo.toString() + StringDecryptor.decryptString(new byte[]{}, 202) + z);
        if (byCpOrderNumber) {
            transNo = orderResultInfo.getCpOrderNumber();
        } else {
            transNo = orderResultInfo.getTransNo();
        }
        notifyPayResult(-1, orderResultInfo, this.payCallbacks.get(transNo));
        removePayCallback(transNo);
    }

    /**
     * Returns null before init, because the state machine is created there.
     */
    public ConnectTask getCurrentTask() {
        return this.stateMachine == null ? null : this.stateMachine.getTask();
    }

    /**
     * Reads the activity tracked by ActivityMonitor; the currentActivity field is separate and
     * only holds the activity parked for replay.
     */
    public Activity getCurrentActivity() {
        return ActivityMonitor.getInstance().getActivity();
    }

    /**
     * For appType 0 or 2 this only clears launch flags. For other types, nothing is sent when the
     * context is gone, or when the version is below 1500 and the host has no registry entry.
     * Example: version 1400 with no entry returns, while version 1600 with no entry sends the
     * logout command with code i.
     */
    public void logout(int i) {
        if (this.appType != 0 && this.appType != 2) {
            if (this.context == null) {
                return;
            }
            boolean z;
            if (AppRegistry.getInstance().findEntry(this.context.getPackageName()) != null) {
                z = true;
            } else {
                z = false;
            }
            LOG.i(StringDecoder.decodeString(new byte[]{}, 46), StringDecryptor.decryptString(new byte[]{}, 72) + i + StringDecryptor.decryptString(new byte[]{}, 211) + z);
            if (1500 > Helpers.getAppVersionCode(this.context, StringDecryptor.decryptString(new byte[]{}, 213)) && !z) {
                return;
            }
            ClientRequestLogoutCommand clientRequestLogoutCommand = new ClientRequestLogoutCommand();
            clientRequestLogoutCommand.setCommandParams(i);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), clientRequestLogoutCommand);
            return;
        }
        if (this.payLauncher != null) {
            this.payLauncher.resetLaunchFlags();
        }
    }

    /**
     * Code 20002 marks an explicit logout request. Exit confirmation uses 20000 and a delayed
     * background logout uses 20001.
     */
    public void requestLogout() {
        logout(20002);
    }

    public static boolean checkState(UnionSdkManager unionSdkManager, boolean z) {
        return unionSdkManager.checkState(z);
    }

    /**
     * On the main thread and only when ready, the callback is stored. A PluginServiceClient task
     * below version 620 answers false with null values and clears the callback at once; other
     * tasks get the community command.
     */
    public void requestCommunity(final VivoCommunityCallback vivoCommunityCallback) {
        if (this.context == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    setCommunityCallback(UnionSdkManager.this, vivoCommunityCallback);
                    ConnectTask task = UnionSdkManager.getStateMachine(UnionSdkManager.this).getTask();
                    if (task instanceof PluginServiceClient) {
                        if (((PluginServiceClient) task).isVersionBelow620()) {
                            getCommunityCallback(UnionSdkManager.this).onCommunityResult(false, null, null);
                            setCommunityCallback(UnionSdkManager.this, null);
                            return;
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getContext(UnionSdkManager.this).getPackageName(), new RequestCommunityCommand());
                }
            }
        });
    }

    /**
     * Dropped without notice when the connection is not ready.
     */
    public void reportRoleInfo(final VivoRoleInfo vivoRoleInfo) {
        if (this.context == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    RoleInfoReportCommand cmd = new RoleInfoReportCommand();
                    cmd.setCommandParams(vivoRoleInfo);
                    CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getContext(UnionSdkManager.this).getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * With state 0 this only logs. In any other state it starts the connection state machine
     * again; it does nothing before init.
     */
    public void exitGame() {
        if (this.stateMachine != null) {
            if (this.stateMachine.getState() == 0) {
                LOG.d(StringDecoder.decodeString(new byte[]{}, 160), StringDecoder.decodeString(new byte[]{}, 88));
                return;
            }
            this.stateMachine.start();
        }
    }

    /**
     * The callback is stored first. A PluginServiceClient task below version 600, or any other
     * kind of task, confirms the exit at once. Otherwise jump 31 asks the other side, whose answer
     * arrives through onExitConfirm or onExitCancel.
     */
    public void exit(Activity activity, VivoExitCallback vivoExitCallback) {
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                UnionSdkManager.setExitCallback(UnionSdkManager.this, vivoExitCallback);
                ConnectTask task = UnionSdkManager.getStateMachine(UnionSdkManager.this).getTask();
                if (task instanceof PluginServiceClient) {
                    if (((PluginServiceClient) task).isVersionBelow600()) {
                        UnionSdkManager.getExitCallback(UnionSdkManager.this).onExitConfirm();
                        UnionSdkManager.setExitCallback(UnionSdkManager.this, null);
                        return;
                    }
                    JumpCommand cmd = new JumpCommand(activity, 31, null);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    return;
                }
                UnionSdkManager.getExitCallback(UnionSdkManager.this).onExitConfirm();
                UnionSdkManager.setExitCallback(UnionSdkManager.this, null);
            }
        });
    }

    /**
     * Sends logout code 20000 before confirming, but only while an exit callback is pending.
     * Launch flags are cleared in either case.
     */
    public void onExitConfirm(String str) {
        LOG.d(StringDecoder.decodeString(new byte[]{}, 74), StringDecryptor.decryptString(new byte[]{}, 81) + str);
        if (this.exitCallback != null) {
            logout(20000);
            this.exitCallback.onExitConfirm();
            this.exitCallback = null;
        }
        if (this.payLauncher != null) {
            this.payLauncher.resetLaunchFlags();
        }
    }

    /**
     * One-shot: the pending exit callback is told of the cancellation and cleared.
     */
    public void onExitCancel(String str) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 86), StringDecryptor.decryptString(new byte[]{}, 60) + str);
        VivoExitCallback callback = this.exitCallback;
        if (callback != null) {
            callback.onExitCancel();
            this.exitCallback = null;
        }
    }

    public static VivoExitCallback setExitCallback(UnionSdkManager unionSdkManager, VivoExitCallback vivoExitCallback) {
        unionSdkManager.exitCallback = vivoExitCallback;
        return vivoExitCallback;
    }

    public static VivoExitCallback getExitCallback(UnionSdkManager unionSdkManager) {
        return unionSdkManager.exitCallback;
    }

    public static void logPayInfo(UnionSdkManager unionSdkManager, VivoPayInfo vivoPayInfo) {
        unionSdkManager.logPayInfo(vivoPayInfo);
    }

    /**
     * Passes straight to the pay launcher, so it needs init to have run.
     */
    public void handleOrderState(boolean isWaitOrder, boolean isCloseOrder, int reason) {
        this.payLauncher.handleOrderState(isWaitOrder, isCloseOrder, reason);
    }

    public static void reportLoginStep(UnionSdkManager unionSdkManager, String str) {
        unionSdkManager.reportLoginStep(str);
    }

    /**
     * The result code arrives as text. An empty or non-numeric value falls back to -100, e.g.
     * "6001" gives 6001 but "abc" gives -100. The key choice follows the flag as in
     * onPayOrderResult, and the entry is removed even when no callback was found.
     */
    public void onPayResultCode(OrderResultInfo orderResultInfo, String str, boolean z) {
        String transNo;
        LOG.d(StringDecoder.decodeString(new byte[]{}, 104), StringDecryptor.decryptString(new byte[]{}, 10) + orderResultInfo.toString() + StringDecryptor.decryptString(new byte[]{}, 246) + str);
        if (z) {
            transNo = orderResultInfo.getCpOrderNumber();
        } else {
            transNo = orderResultInfo.getTransNo();
        }
        VivoPayCallback vivoPayCallback = this.payCallbacks.get(transNo);
        if (vivoPayCallback != null) {
            int parseInt = -100;
            try {
                if (!TextUtils.isEmpty(str)) {
                    parseInt = Integer.valueOf(str);
                }
            } catch (NumberFormatException e) {
                String exception = e.toString();
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 59), exception);
            }
            notifyPayResult(parseInt, orderResultInfo, vivoPayCallback);
        }
        removePayCallback(transNo);
    }

    /**
     * Passes straight to the pay launcher, so it needs init to have run.
     */
    public void backToClient(int i, boolean z) {
        this.payLauncher.backToClient(i, z);
    }

    /**
     * Keeps the position in memory for reportLoginStep and persists it so it can be reloaded
     * later.
     */
    public void setAssistViewPosition(int x, int y) {
        if (this.assitViewPosition == null) {
            this.assitViewPosition = new int[2];
        }
        int[] position = this.assitViewPosition;
        position[0] = x;
        position[1] = y;
        LastReportStore.getInstance(this.context).saveAssistViewPosition(x, y);
    }

    public static int setPendingAction(UnionSdkManager instance, int pendingAction) {
        instance.pendingAction = pendingAction;
        return pendingAction;
    }

    public static HashSet setAccountCallbacks(UnionSdkManager instance, HashSet accountCallbacks) {
        instance.accountCallbacks = accountCallbacks;
        return accountCallbacks;
    }

    /**
     * Treated as a normal, non-silent login tagged with a fixed source string.
     */
    public void onAccountLogin(PackageEntry entry) {
        onAccountLogin(entry, false, StringDecoder.decodeString(new byte[]{}, 172));
    }

    /**
     * Re-evaluates the assist view and sends the stored login info along with the flag. Only when
     * the flag is false are the account callbacks told of a login (type 0) and an event recorded
     * with str.
     */
    public void onAccountLogin(PackageEntry entry, boolean z, String str) {
        LOG.i(StringDecoder.decodeString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 87) + z);
        if (this.context == null) {
            return;
        }
        reportLoginStep(StringDecoder.decodeString(new byte[]{}, 125));
        ClientLoginCommand cmd = new ClientLoginCommand();
        cmd.setCommandParams(LastReportStore.getInstance(this.context).getLoginInfo(), z);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
        if (!z) {
            notifyAccountCallbacks(0, entry, -1);
            ReportHelper.reportWithParams(this.context, StringDecryptor.decryptString(new byte[]{}, 53), new String[]{StringDecoder.decodeString(new byte[]{}, 62), str});
        }
    }

    /**
     * Clears only the context. The handler, state machine, receiver and listeners remain,
     * checkState throws until init runs again, and init's guard allows that second run because it
     * tests only the context.
     */
    public void release() {
        this.context = null;
    }

    public static Activity setCurrentActivity(UnionSdkManager instance, Activity activity) {
        instance.currentActivity = activity;
        return activity;
    }

    /**
     * Sent only when the connection is ready; no toast is shown.
     */
    private void showAssistView(String pkgName, int x, int y, boolean fullScreen, String deviceId) {
        if (checkState(false)) {
            ShowAssitViewCommand showAssitViewCommand = new ShowAssitViewCommand();
            showAssitViewCommand.setCommandParams(x, y, fullScreen, deviceId);
            CommandClient.getInstance().sendCommandToServer(pkgName, showAssitViewCommand);
        }
    }

    /**
     * The hide command carries the delay and reason and is sent only when the connection is ready.
     */
    private void hideAssistViewFor(String str, long delayed, String reason) {
        if (checkState(false)) {
            HideAssitViewCommand hideAssitViewCommand = new HideAssitViewCommand();
            hideAssitViewCommand.setCommandParams(delayed, reason);
            CommandClient.getInstance().sendCommandToServer(str, hideAssitViewCommand);
        }
    }

    /**
     * Returns the current value and then increments it, so the first call yields 0. After
     * Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE.
     */
    public static int nextRequestId() {
        int requestId = sRequestCounter;
        sRequestCounter = requestId + 1;
        return requestId;
    }

    /**
     * Decides whether to show the assist view. Because isFirstInit stays true, it returns early
     * exactly when the host has no registry entry and the version is below 1500. Example: an entry
     * exists, or the version is 1500 or above, and the monitor is in state 4, so the view is shown
     * at the saved position with str as the last command argument.
     */
    private void reportLoginStep(String str) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 171), StringDecoder.decodeString(new byte[]{}, 48));
        boolean isRegistered = AppRegistry.getInstance().findEntry(this.context.getPackageName()) != null;
        boolean isOldVersion = Helpers.getAppVersionCode(this.context, StringDecryptor.decryptString(new byte[]{}, 18)) < 1500;
        if (!isRegistered && (isOldVersion || !this.isFirstInit)) {
            LOG.i(StringDecoder.decodeString(new byte[]{}, 24), StringDecoder.decodeString(new byte[]{}, 65) + isRegistered + StringDecoder.decodeString(new byte[]{}, 249) + isOldVersion + StringDecoder.decodeString(new byte[]{}, 114) + this.isFirstInit);
            return;
        }
        if (ActivityMonitor.getInstance().getState() == 4) {
            if (this.assitViewPosition == null) {
                this.assitViewPosition = LastReportStore.getInstance(this.context).getAssistViewPosition();
            }
            Activity currentActivity = getCurrentActivity();
            // With no tracked activity, the view is treated as full-screen.
            boolean fullScreen = currentActivity != null ? Helpers.isFullScreen(currentActivity) : true;
            showAssistView(this.context.getPackageName(), this.assitViewPosition[0], this.assitViewPosition[1], fullScreen, str);
        }
    }

    public static Context getContext(UnionSdkManager unionSdkManager) {
        return unionSdkManager.context;
    }

    public static VivoPayCallback setPendingPayCallback(UnionSdkManager instance, VivoPayCallback pendingPayCallback) {
        instance.pendingPayCallback = pendingPayCallback;
        return pendingPayCallback;
    }

    public static PayLauncher getPayLauncher(UnionSdkManager unionSdkManager) {
        return unionSdkManager.payLauncher;
    }

    public static VivoCommunityCallback setCommunityCallback(UnionSdkManager instance, VivoCommunityCallback vivoCommunityCallback) {
        instance.communityCallback = vivoCommunityCallback;
        return vivoCommunityCallback;
    }

    /**
     * Hides only when the monitor is not in state 4, the state in which reportLoginStep shows the
     * view.
     */
    private void hideAssistView(final long delayMillis, String str) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 41), StringDecryptor.decryptString(new byte[]{}, 25) + str);
        if (ActivityMonitor.getInstance().getState() != 4) {
            hideAssistViewFor(this.context.getPackageName(), delayMillis, str);
        }
    }

    /**
     * Uses the no-toast readiness check and requires game-pay ability. It addresses the command
     * with the stored host package name rather than the context's package name.
     */
    public void showSecretary() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkState(UnionSdkManager.this, false)) {
                    if (!UnionSdkManager.getPayLauncher(UnionSdkManager.this).hasGamePayAbility()) {
                        return;
                    }
                    ShowSecretaryCommand cmd = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(UnionSdkManager.getPackageName(UnionSdkManager.this), cmd);
                }
            }
        });
    }

    public static String getPackageName(UnionSdkManager unionSdkManager) {
        return unionSdkManager.packageName;
    }

    /**
     * An empty agreement number drops the result entirely. Otherwise the code is parsed like
     * onPayResultCode, falling back to -100, and the callback is removed and invoked. Example:
     * ("0", data, "A1") gives the callback stored under "A1" code 0 and data.
     */
    public void onSignPayCallback(String str, String str2, String str3) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 159), StringDecoder.decodeString(new byte[]{}, 116) + str + StringDecryptor.decryptString(new byte[]{}, 95) + str2 + StringDecoder.decodeString(new byte[]{}, 49) + str3);
        if (!TextUtils.isEmpty(str3)) {
            int parseInt = -100;
            try {
                if (!TextUtils.isEmpty(str)) {
                    parseInt = Integer.valueOf(str);
                }
            } catch (NumberFormatException e) {
                LOG.i(StringDecoder.decodeString(new byte[]{}, 185), e.toString());
            }
            SignPayResultCallback signPayResultCallback = this.signPayCallbacks.remove(str3);
            if (signPayResultCallback != null) {
                signPayResultCallback.onSignPayResult(parseInt, str2);
            }
        }
    }

    public static Runnable getReconnectRunnable(UnionSdkManager unionSdkManager) {
        return unionSdkManager.reconnectRunnable;
    }

    /**
     * Reads from ChannelStore with the stored context, so it needs init to have run.
     */
    public String getSdkToken() {
        return ChannelStore.getInstance(this.context).getSdkToken();
    }

    public static Handler getMainHandler(UnionSdkManager unionSdkManager) {
        return unionSdkManager.mainHandler;
    }

    public static AppLaunchHelper getAppLaunchHelper(UnionSdkManager unionSdkManager) {
        return unionSdkManager.appLaunchHelper;
    }

    /**
     * A null info or activity returns silently without calling the callback. On the main thread a
     * ready connection starts the payment; otherwise the request is parked as pendingAction 1
     * behind a progress dialog.
     */
    public void pay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // For appType 2 the registry's current key is set on the caller's thread before posting,
        // so it is already in place when the payment runs.
        if (this.appType == 2) {
            AppRegistry.getInstance().setCurrentKey(vivoPayInfo.getExtUid());
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean ready = UnionSdkManager.checkStateWithToast(UnionSdkManager.this);
                // Default client type used below 1500 whenever appType is -1.
                int clientType = 1;
                if (ready) {
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    if (vivoPayInfo.hasSecondNum() && !UnionSdkManager.getPayLauncher(UnionSdkManager.this).checkPayVersion4200(activity)) {
                        return;
                    }
                    if (UnionSdkManager.getPayLauncher(UnionSdkManager.this).startPayWithInfo(activity, vivoPayInfo, vivoPayCallback, UnionSdkManager.getAppType(UnionSdkManager.this))) {
                        UnionSdkManager.clearCachedLogin(UnionSdkManager.this);
                        UnionSdkManager.getPayCallbacks(UnionSdkManager.this).put(vivoPayInfo.getCallbackKey(), vivoPayCallback);
                        JumpCommand cmd = null;
                        int appVersionCode = Helpers.getAppVersionCode(UnionSdkManager.getContext(UnionSdkManager.this), StringDecoder.decodeString(new byte[]{}, 73));
                        // A withheld payment takes precedence over the identity routing and always
                        // uses jump 45 with buildPayParams.
                        if (vivoPayInfo.isWithHoldPay()) {
                            cmd = new JumpCommand(activity, 45, UnionSdkManager.buildPayParams(UnionSdkManager.this, vivoPayInfo));
                        } else if (TextUtils.isEmpty(vivoPayInfo.getExtUid()) && TextUtils.isEmpty(vivoPayInfo.getAccessOpenid())) {
                            // With no ext uid and no access openid: below 1500 units are converted
                            // and client 0 is registered, and jump 27 is used only for a
                            // PluginServiceClient task. At 1500 or above jump 39 is used.
                            if (appVersionCode < 1500) {
                                vivoPayInfo.unitConvert();
                                ConnectTask task2 = UnionSdkManager.getStateMachine(UnionSdkManager.this).getTask();
                                if (task2 instanceof PluginServiceClient) {
                                    ((PluginServiceClient) task2).registerClient(0);
                                    cmd = new JumpCommand(activity, 27, vivoPayInfo.toMapParams());
                                }
                            } else {
                                cmd = new JumpCommand(activity, 39, vivoPayInfo.toMapParams());
                            }
                        } else {
                            // With an identity and a version below 1500, the app type is
                            // registered as the client type, e.g. appType 2 registers 2 and
                            // appType -1 registers 1. Jump 3 then carries buildPayParams.
                            if (appVersionCode < 1500) {
                                if (UnionSdkManager.getAppType(UnionSdkManager.this) != -1) {
                                    clientType = UnionSdkManager.getAppType(UnionSdkManager.this);
                                }
                                ConnectTask task3 = UnionSdkManager.getStateMachine(UnionSdkManager.this).getTask();
                                if (task3 instanceof PluginServiceClient) {
                                    ((PluginServiceClient) task3).registerClient(clientType);
                                }
                            }
                            Map buildPayParams = UnionSdkManager.buildPayParams(UnionSdkManager.this, vivoPayInfo);
                            cmd = new JumpCommand(activity, 3, buildPayParams);
                        }
                        UnionSdkManager.logPayInfo(UnionSdkManager.this, vivoPayInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                        ReportHelper.reportPayInfo(activity, vivoPayInfo);
                    }
                    return;
                }
                // Not ready: the activity, info and callback are parked for the pendingAction 1
                // replay.
                UnionSdkManager.setPendingAction(UnionSdkManager.this, 1);
                UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                UnionSdkManager.setPendingPayInfo(UnionSdkManager.this, vivoPayInfo);
                UnionSdkManager.setPendingPayCallback(UnionSdkManager.this, vivoPayCallback);
                UnionSdkManager.showProgressDialog(UnionSdkManager.this, activity);
            }
        });
    }

    /**
     * True only when the stored host package name is non-empty and equals the package of ctx;
     * before init it is false because the name is still unset.
     */
    private static boolean isHostPackage(Context ctx) {
        String packageNameOfHost = getInstance().getPackageNameOfHost();
        if (TextUtils.isEmpty(packageNameOfHost) || !packageNameOfHost.equals(ctx.getPackageName())) {
            return false;
        }
        return true;
    }

    /**
     * Ignored while a context is already set. Order matters: the application context and package
     * name come first, then the main handler, launch helper, receiver, pay launcher and state
     * machine. The machine is started only if SdkStarter is enabled, and listeners are registered
     * last because they use all of these.
     */
    public void init(Context context, String appId, boolean isDebug, VivoConfigInfo info) {
        if (this.context != null) {
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 160), StringDecryptor.decryptString(new byte[]{}, 144));
            return;
        }
        // Keeping the application context means the manager holds no activity beyond the parked
        // currentActivity.
        this.context = context.getApplicationContext();
        this.isFirstInit = true;
        ConfigManager.getInstance().init(context, appId, info);
        this.selfCheck = info.isSelfCheck();
        this.appType = info.getAppType();
        this.packageName = this.context.getPackageName();
        LOG.i(StringDecoder.decodeString(new byte[]{}, 52), StringDecryptor.decryptString(new byte[]{}, 138) + this.packageName);
        this.mainHandler = new Handler(this.context.getMainLooper());
        this.appLaunchHelper = new AppLaunchHelper(this.context, this.appType);
        registerNetworkReceiver();
        this.payLauncher = new PayLauncher(this.context);
        this.stateMachine = new ConnectController(this.context, appId, this.appType);
        if (SdkStarter.getInstance().isEnabled()) {
            this.stateMachine.start();
        }
        registerListeners();
    }

    /**
     * Fails every waiting pay or recharge callback with -100, using its map key as the transNo,
     * then empties the map; e.g. two pending orders yield two -100 results. When a
     * PluginServiceClient task of version 620 or above remains and an activity is tracked, the
     * assist view is re-evaluated, at most five times per process.
     */
    public void onRemoteDisconnected() {
        boolean hasActivity;
        if (ActivityMonitor.getInstance().getActivity() != null) {
            hasActivity = true;
        } else {
            hasActivity = false;
        }
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 18), StringDecoder.decodeString(new byte[]{}, 88) + hasActivity);
        try {
            // pending payments cannot complete once the remote side is gone
            for (Map.Entry<String, VivoPayCallback> entry : this.payCallbacks.entrySet()) {
                String key = entry.getKey();
                VivoPayCallback value = entry.getValue();
                // Done before the map is cleared, so each caller hears a result even though its
                // payment cannot finish.
                notifyPayResult(-100, new OrderResultInfo.Builder().transNo(key).build(), value);
            }
            this.payCallbacks.clear();
            ConnectTask task = this.stateMachine.getTask();
            if (task instanceof PluginServiceClient && hasActivity && !((PluginServiceClient) task).isVersionBelow620()) {
                int count = this.retryCount;
                if (count < 5) {
                    this.retryCount = count + 1;
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 69), StringDecoder.decodeString(new byte[]{}, 20));
                    reportLoginStep(StringDecoder.decodeString(new byte[]{}, 99));
                }
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 143), StringDecoder.decodeString(new byte[]{}, 105) + e);
        }
    }

    /**
     * Reacts to the connection's startup result. With SdkStarter disabled, the code is only
     * recorded as the report type. With code 0 and a context, the registry and command client are
     * initialised, the launch and reconnect commands are sent, and login state is restored. The
     * assist view is then re-evaluated and any parked request replayed.
     */
    public void onSecretaryCallback(int i) {
        if (this.context != null) {
            LOG.i(StringDecoder.decodeString(new byte[]{}, 4), StringDecoder.decodeString(new byte[]{}, 105) + i + StringDecoder.decodeString(new byte[]{}, 11) + String.valueOf(this.stateMachine.getTask()) + StringDecoder.decodeString(new byte[]{}, 44) + getAppTypeOf(this.context, this.context.getPackageName()) + StringDecoder.decodeString(new byte[]{}, 23) + "4771" + StringDecryptor.decryptString(new byte[]{}, 193) + StringDecoder.decodeString(new byte[]{}, 254) + StringDecoder.decodeString(new byte[]{}, 204) + this.context.getPackageName());
        }
        if (!SdkStarter.getInstance().isEnabled()) {
            LOG.i(StringDecoder.decodeString(new byte[]{}, 89), StringDecoder.decodeString(new byte[]{}, 155));
            SdkStarter.getInstance().setReportType(i);
        } else if (i == 0 && this.context != null) {
            AppRegistry.getInstance().init(this.context);
            CommandClient.getInstance().init(this.context);
            CommandClient.getInstance().onInvokerChanged(this.stateMachine.getTask());
            ClientLaunchCommand clientLaunchCommand = new ClientLaunchCommand();
            clientLaunchCommand.setParams(ChannelInfoManager.getInstance().getChannel(), Helpers.formatPackageVersion(this.context));
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), clientLaunchCommand);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), new ClientReconnectRemoteCommand());
            PackageEntry findEntry = AppRegistry.getInstance().findEntry(this.context.getPackageName());
            if (findEntry != null) {
                LOG.d(StringDecoder.decodeString(new byte[]{}, 218), StringDecryptor.decryptString(new byte[]{}, 246) + findEntry.getOpenId());
                RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
                restoreLoginStateCommand.setCommandParams(findEntry);
                // An entry that has a name also sends its parent entry, when one is found by the
                // parent key.
                if (findEntry.hasName()) {
                    PackageEntry findEntry2 = AppRegistry.getInstance().getEntry(findEntry.getParentKey());
                    if (findEntry2 != null) {
                        LOG.d(StringDecryptor.decryptString(new byte[]{}, 48), StringDecoder.decodeString(new byte[]{}, 141) + findEntry2.getOpenId());
                        restoreLoginStateCommand.addParentParam(findEntry2);
                    }
                }
                CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), restoreLoginStateCommand);
            }
            this.payLauncher.onResumed();
            ReportHelper.clearCookies(this.context);
            // Only app types 0 and 1 use the launch helper, matching the checks in the activity
            // listener.
            if (this.appType == 0 || this.appType == 1) {
                this.appLaunchHelper.start();
            }
            // The hook thread is created once and reused on later callbacks.
            if (this.loginState == null) {
                this.loginState = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                    @Override
                    public void run() {
                        LOG.i(StringDecoder.decodeString(new byte[]{}, 97), StringDecoder.decodeString(new byte[]{}, 170));
                        UnionSdkManager self = UnionSdkManager.this;
                        UnionSdkManager.hideAssistViewFor(self, UnionSdkManager.getPackageName(self), 0L, StringDecryptor.decryptString(new byte[]{}, 144));
                    }
                });
            }
            // Registering the same thread again throws IllegalArgumentException, as Runtime does
            // for a hook that is already registered; it is caught and logged here.
            try {
                Runtime.getRuntime().addShutdownHook(this.loginState);
            } catch (Exception e) {
                LOG.e(StringDecoder.decodeString(new byte[]{}, 41), StringDecryptor.decryptString(new byte[]{}, 47), e);
            }
            reportLoginStep(StringDecoder.decodeString(new byte[]{}, 80));
            // replay the request that arrived before the connection was ready
            if (this.pendingAction == 0) {
                // Each replay branch dismisses the dialog shown when the request was parked and
                // calls the original public method again. That method re-checks readiness and
                // resets pendingAction to -1 when it proceeds.
                dismissProgressDialog(this.currentActivity);
                if (this.currentActivity != null) {
                    startLogin(this.currentActivity);
                }
            } else if (this.pendingAction == 1) {
                dismissProgressDialog(this.currentActivity);
                if (!(this.currentActivity == null || this.pendingPayInfo == null || this.pendingPayCallback == null)) {
                    pay(this.currentActivity, this.pendingPayInfo, this.pendingPayCallback);
                    // Only the pay and signPay branches clear their parked values after replaying;
                    // the other branches leave them in place.
                    this.currentActivity = null;
                    this.pendingPayInfo = null;
                    this.pendingPayCallback = null;
                }
            } else if (this.pendingAction == 2) {
                dismissProgressDialog(this.currentActivity);
                if (!(this.currentActivity == null || this.pendingPayInfo == null || this.pendingPayCallback == null)) {
                    payWithScene(this.currentActivity, this.pendingPayInfo, this.pendingPayCallback, this.pendingSignPayType);
                }
            } else if (this.pendingAction == 3) {
                dismissProgressDialog(this.currentActivity);
                if (!(this.currentActivity == null || this.pendingRechargeInfo == null || this.pendingPayCallback == null)) {
                    recharge(this.currentActivity, this.pendingRechargeInfo, this.pendingPayCallback);
                }
            } else if (this.pendingAction == 4) {
                dismissProgressDialog(this.currentActivity);
                if (!(this.currentActivity == null || this.pendingLoginName == null)) {
                    registerLogin(this.currentActivity, this.pendingLoginName, this.pendingLoginPassword, this.pendingPassword, this.pendingExtra);
                }
            } else if (this.pendingAction == 5) {
                dismissProgressDialog(this.currentActivity);
                if (!(this.currentActivity == null || this.pendingSignPayInfo == null || this.pendingSignPayCallback == null)) {
                    signPay(this.currentActivity, this.pendingSignPayInfo, this.pendingSignPayCallback);
                    this.currentActivity = null;
                    this.pendingSignPayInfo = null;
                    this.pendingSignPayCallback = null;
                }
            } else if (this.pendingAction == 6) {
                // Case 6 dismisses no dialog, since setMissOrderHandler showed none, and reuses
                // the handler stored when the call was parked.
                startMissOrderHandler();
            }
        }
    }

    public static void dismissProgressDialog(UnionSdkManager unionSdkManager, Activity activity) {
        unionSdkManager.dismissProgressDialog(activity);
    }

    /**
     * Skips null or finishing activities, so a dialog that outlives its activity is never touched
     * through it.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Synchronised on the class so concurrent first calls still create a single instance.
     */
    public static UnionSdkManager getInstance() {
        UnionSdkManager unionSdkManager;
        synchronized (UnionSdkManager.class) {
            if (sInstance == null) {
                sInstance = new UnionSdkManager();
            }
            unionSdkManager = sInstance;
        }
        return unionSdkManager;
    }

    /**
     * Throws before init and also for a non-host package. Returns true only for state 0. State 2
     * is silent. Any other state logs a warning with a stack trace, plus a toast when z is true.
     * States other than 0, 1 and 2 also post a restart: state 3 warns, restarts and returns false,
     * while state 1 warns without restarting.
     */
    private boolean checkState(boolean z) {
        if (this.context == null) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 89));
        }
        final int state = this.stateMachine.getState();
        if (!(state == 2 || state == 0)) {
            if (z) {
                Toast.makeText(this.context, UrlConfig.getString(StringDecoder.decodeString(new byte[]{}, 254)), Toast.LENGTH_SHORT).show();
            }
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 55), StringDecoder.decodeString(new byte[]{}, 250) + state, new Throwable());
        }
        if (!isHostPackage(this.context)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 39));
        } else if (!(state == 0 || state == 2 || state == 1)) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    LOG.i(StringDecryptor.decryptString(new byte[]{}, 12), StringDecoder.decodeString(new byte[]{}, 44) + state);
                    UnionSdkManager.getStateMachine(UnionSdkManager.this).start();
                }
            });
        }
        return state == 0;
    }

    /**
     * Silently drops the task before init has created the handler.
     */
    private void postToMain(Runnable runnable) {
        if (this.mainHandler != null) {
            this.mainHandler.post(runnable);
        }
    }

    public static int setPendingSignPayType(UnionSdkManager instance, int pendingSignPayType) {
        instance.pendingSignPayType = pendingSignPayType;
        return pendingSignPayType;
    }

    /**
     * The host package answers with its own appType; any other package is looked up through
     * CommandServer.
     */
    public static int getAppTypeOf(Context context, String str) {
        if (isHostPackage(context)) {
            return getInstance().getAppType();
        }
        return CommandServer.getInstance(context).getAppType(str);
    }

    public static VivoRechargeInfo setPendingRechargeInfo(UnionSdkManager instance, VivoRechargeInfo pendingRechargeInfo) {
        instance.pendingRechargeInfo = pendingRechargeInfo;
        return pendingRechargeInfo;
    }

    /**
     * Forwards the result only when setSecretaryHandler has stored a handler.
     */
    public void onSecretaryEnable(boolean z, int i) {
        if (this.secretaryHandler != null) {
            this.secretaryHandler.onSecretaryEnable(z, i);
        }
    }

    /**
     * Ignored until startMissOrderHandler has built the manager.
     */
    public void onPayResultQueryCallback(String str) {
        if (this.missOrderManager != null) {
            this.missOrderManager.handleOrderResults(str);
        }
    }

    /**
     * Re-evaluates the assist view after a logout.
     */
    public void onLogout() {
        reportLoginStep(StringDecryptor.decryptString(new byte[]{}, 58));
    }

    /**
     * Re-evaluates the assist view on request.
     */
    public void refreshAssistView() {
        reportLoginStep(StringDecryptor.decryptString(new byte[]{}, 175));
    }

    /**
     * Type 0 is a login, 2 a logout carrying code, and anything else a cancel. A preference flag
     * is written true only for a login with an entry and false otherwise, and the uid is saved
     * whenever an entry is given. A login reads entry fields for every callback, so logins must
     * pass a non-null entry.
     */
    private void notifyAccountCallbacks(int type, PackageEntry entry, int code) {
        if (this.context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            boolean logged;
            if (type == 0 && entry != null) {
                logged = true;
            } else {
                logged = false;
            }
            // commit writes synchronously, so the flag is stored before any callback runs.
            prefs.edit().putBoolean(StringDecryptor.decryptString(new byte[]{}, 241), logged).commit();
            if (entry != null) {
                LastReportStore.getInstance(this.context).saveUid(entry.resolveName());
            }
        }
        if (this.accountCallbacks != null) {
            for (VivoAccountCallback cb : this.accountCallbacks) {
                if (cb == null) continue;
                LOG.d(StringDecoder.decodeString(new byte[]{}, 115), StringDecoder.decodeString(new byte[]{}, 216) + cb.toString());
                if (type == 0) {
                    // An empty auth token falls back to the access token before the masked user
                    // name and openId are handed over.
                    String authToken = entry.getAuthToken();
                    if (TextUtils.isEmpty(authToken)) {
                        LOG.i(StringDecoder.decodeString(new byte[]{}, 109), StringDecryptor.decryptString(new byte[]{}, 130));
                        authToken = entry.getAccessToken();
                    }
                    cb.onVivoAccountLogin(StringMasker.maskPhoneNumber(entry.getUserName()), entry.getOpenId(), authToken);
                    PayManager.getInstance().setSessionFromAccount(entry);
                } else if (type == 2) {
                    cb.onVivoAccountLogout(code);
                } else {
                    cb.onVivoAccountLoginCancel();
                }
            }
        }
    }

    /**
     * A null activity returns silently. On the main thread a ready connection fetches the channel
     * and, if the launcher accepts, sends jump 2 with the recent id and flags. A connection that
     * is not ready parks the login as pendingAction 0 behind a progress dialog.
     */
    public void startLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (UnionSdkManager.checkStateWithToast(UnionSdkManager.this)) {
                    ChannelInfoManager.getInstance().fetchChannel();
                    UnionSdkManager.setPendingAction(UnionSdkManager.this, -1);
                    if (getPayLauncher(UnionSdkManager.this).startPay(activity, getAppType(UnionSdkManager.this))) {
                        String valueOf;
                        HashMap<String, String> hashMap = new HashMap<>();
                        valueOf = String.valueOf(false);
                        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 142), valueOf);
                        String recentId = LastReportStore.getInstance(UnionSdkManager.getContext(UnionSdkManager.this)).getRecentId();
                        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 194), recentId);
                        // When ChannelStore holds true for the host package, an extra key is added
                        // with true.
                        if (ChannelStore.getInstance(activity).getBoolean(activity.getPackageName(), false)) {
                            LOG.i(StringDecryptor.decryptString(new byte[]{}, 58), StringDecoder.decodeString(new byte[]{}, 7));
                            valueOf = String.valueOf(true);
                            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 255), valueOf);
                        }
                        ReportHelper.reportWithParams(UnionSdkManager.getContext(UnionSdkManager.this), StringDecoder.decodeString(new byte[]{}, 1), new String[]{StringDecoder.decodeString(new byte[]{}, 129)});
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), new JumpCommand(activity, 2, hashMap));
                    }
                    return;
                }
                UnionSdkManager.setPendingAction(UnionSdkManager.this, 0);
                UnionSdkManager.setCurrentActivity(UnionSdkManager.this, activity);
                UnionSdkManager.showProgressDialog(UnionSdkManager.this, activity);
                LOG.i(StringDecoder.decodeString(new byte[]{}, 44), StringDecryptor.decryptString(new byte[]{}, 44));
            }
        });
    }

    /**
     * Replaces any earlier dialog with a non-cancelable one. After 3 seconds it is dismissed, and
     * a toast appears if the connection is still not in state 0. A null or finishing activity
     * shows nothing and schedules nothing.
     */
    private void showProgressDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(UrlConfig.getString(StringDecryptor.decryptString(new byte[]{}, 246)));
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
            this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog(UnionSdkManager.this, activity);
                    if (UnionSdkManager.getStateMachine(UnionSdkManager.this) != null && UnionSdkManager.getStateMachine(UnionSdkManager.this).getState() != 0) {
                        Toast.makeText(UnionSdkManager.getContext(UnionSdkManager.this), UrlConfig.getString(StringDecoder.decodeString(new byte[]{}, 215)), Toast.LENGTH_SHORT).show();
                    }
                }
            }, 3000L);
        }
    }

    public static boolean checkStateWithToast(UnionSdkManager unionSdkManager) {
        return unionSdkManager.checkStateWithToast();
    }

    /**
     * The toast variant used by user-facing calls; background paths call checkState(false).
     */
    private boolean checkStateWithToast() {
        return checkState(true);
    }

    private void logPayInfo(VivoPayInfo vivoPayInfo) {
        LOG.d(StringDecoder.decodeString(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 177) + vivoPayInfo);
    }

    /**
     * Static bridge used by the payment runnables.
     */
    public static void clearCachedLogin(UnionSdkManager unionSdkManager) {
        unionSdkManager.clearCachedLogin();
    }

    public static OrderReporter getMissOrderManager(UnionSdkManager unionSdkManager) {
        return unionSdkManager.missOrderManager;
    }

    public static VibrateStatusCallback setVibrateStatusCallback(UnionSdkManager instance, VibrateStatusCallback vibrateStatusCallback) {
        instance.vibrateStatusCallback = vibrateStatusCallback;
        return vibrateStatusCallback;
    }

    /**
     * Static accessors below hand out the live maps themselves, so callers mutate the manager's
     * own state.
     */
    public static Map getCallbacks(UnionSdkManager unionSdkManager) {
        return unionSdkManager.callbacks;
    }

    public static Map buildPayParams(UnionSdkManager unionSdkManager, VivoPayInfo vivoPayInfo) {
        return unionSdkManager.buildPayParams(vivoPayInfo);
    }

    /**
     * A null callback is ignored. Adding runs on the main thread, and the HashSet collapses
     * duplicates by equals.
     */
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        if (vivoAccountCallback == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (getAccountCallbacks(UnionSdkManager.this) == null) {
                    setAccountCallbacks(UnionSdkManager.this, new HashSet());
                }
                getAccountCallbacks(UnionSdkManager.this).add(vivoAccountCallback);
            }
        });
    }

    public static HashSet getAccountCallbacks(UnionSdkManager unionSdkManager) {
        return unionSdkManager.accountCallbacks;
    }

    /**
     * Chooses the forum route from registration and version. Registered at 1540 or above uses the
     * indirect command, and registered from 600 to 1539 uses a URL built from a template with the
     * host package substituted. Unregistered at 1500 or above uses jump 2. Everything else,
     * including a registered host below 600 (e.g. 550), opens a client activity.
     */
    private void jumpToForum() {
        int appVersionCode = Helpers.getAppVersionCode(this.context, StringDecoder.decodeString(new byte[]{}, 252));
        boolean z = AppRegistry.getInstance().findEntry(this.packageName) != null;
        if (z && appVersionCode >= 600) {
            if (appVersionCode >= 1540) {
                JumpIndirectCommand cmd = new JumpIndirectCommand();
                cmd.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(this.packageName, cmd);
            } else {
                HashMap<String, String> hashMap3 = new HashMap<>();
                hashMap3.put(StringDecryptor.decryptString(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 235));
                hashMap3.put(StringDecryptor.decryptString(new byte[]{}, 102), StringDecryptor.decryptString(new byte[]{}, 26));
                String hostPackage = this.packageName;
                String replace = StringDecryptor.decryptString(new byte[]{}, 199).replace(StringDecoder.decodeString(new byte[]{}, 206), hostPackage);
                JumpUtils.jumpTo(getCurrentActivity(), replace, this.packageName, hashMap3);
            }
        } else if (!z && appVersionCode >= 1500) {
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put(StringDecoder.decodeString(new byte[]{}, 193), String.valueOf(true));
            JumpUtils.jumpTo(getCurrentActivity(), 2, this.packageName, hashMap2);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 51), String.valueOf(26));
            hashMap.put(StringDecoder.decodeString(new byte[]{}, 52), String.valueOf(true));
            Activity currentActivity = getCurrentActivity();
            String hostPackage = this.context.getPackageName();
            JumpUtils.jumpToClientActivity(currentActivity, StringDecryptor.decryptString(new byte[]{}, 239), hostPackage, hashMap);
        }
    }

    /**
     * A null type or missing context only logs. FORUM and SECRETARY are handled, and every other
     * type is ignored.
     */
    public void jumpTo(final VivoConstants.JumpType jumpType) {
        if (jumpType == null) {
            LOG.e(StringDecoder.decodeString(new byte[]{}, 169), StringDecryptor.decryptString(new byte[]{}, 104));
            return;
        }
        if (this.context == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 21), StringDecoder.decodeString(new byte[]{}, 39));
            return;
        }
        switch (jumpType) {
            case FORUM:
                jumpToForum();
                break;
            case SECRETARY:
                showSecretary();
                break;
            default:
                break;
        }
    }

    /**
     * Monitor state 4 resumes the launch helper and shows the assist view. States 5 and 7 hide the
     * view, with delays of 200 ms and 0 ms. State 6 logs out after 200 ms if it persists.
     * Configuration changes are forwarded only when the connection is ready.
     */
    private void registerListeners() {
        ActivityMonitor.getInstance().addListener(new ActivityListener() {
            @Override
            public void setState(int state) {
                switch (state) {
                    case 4:
                        if ((UnionSdkManager.getAppType(UnionSdkManager.this) == 0 || UnionSdkManager.getAppType(UnionSdkManager.this) == 1)
                                && UnionSdkManager.getAppLaunchHelper(UnionSdkManager.this).isSuspended()) {
                            UnionSdkManager.getAppLaunchHelper(UnionSdkManager.this).resume();
                        }
                        UnionSdkManager.reportLoginStep(UnionSdkManager.this, StringDecryptor.decryptString(new byte[]{}, 100));
                        if (UnionSdkManager.getAppType(UnionSdkManager.this) == 0) {
                            UnionSdkManager.getAppLaunchHelper(UnionSdkManager.this).onForeground();
                        }
                        return;
                    case 5:
                        UnionSdkManager.hideAssistView(UnionSdkManager.this, 200L, StringDecryptor.decryptString(new byte[]{}, 102));
                        if (UnionSdkManager.getAppType(UnionSdkManager.this) == 0) {
                            UnionSdkManager.getAppLaunchHelper(UnionSdkManager.this).onBackground();
                        }
                        return;
                    case 6:
                        // The state is checked again after 200 ms, so a quick return to another
                        // state cancels the logout (code 20001) and the suspension of the launch
                        // helper.
                        UnionSdkManager.getMainHandler(UnionSdkManager.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityMonitor.getInstance().getState() == 6) {
                                    UnionSdkManager.this.logout(20001);
                                    if ((UnionSdkManager.getAppType(UnionSdkManager.this) == 0 || UnionSdkManager.getAppType(UnionSdkManager.this) == 1)
                                            && !UnionSdkManager.getAppLaunchHelper(UnionSdkManager.this).isSuspended()) {
                                        UnionSdkManager.getAppLaunchHelper(UnionSdkManager.this).suspend();
                                    }
                                }
                            }
                        }, 200L);
                        return;
                    case 7:
                        UnionSdkManager.hideAssistView(UnionSdkManager.this, 0L, StringDecoder.decodeString(new byte[]{}, 3));
                        if (UnionSdkManager.getAppType(UnionSdkManager.this) == 0) {
                            UnionSdkManager.getAppLaunchHelper(UnionSdkManager.this).onBackground();
                        }
                        return;
                    default:
                        return;
                }
            }
        });
        // Registered on the application context, so configuration changes are forwarded regardless
        // of which activity is showing.
        this.context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onLowMemory() {
            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {
                if (UnionSdkManager.checkState(UnionSdkManager.this, false)) {
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdkManager.this).getPackageName(), new ConfigurationChangedCommand());
                }
            }
        });
    }

    public static HashMap getSignPayCallbacks(UnionSdkManager unionSdkManager) {
        return unionSdkManager.signPayCallbacks;
    }

    public static VivoCommunityCallback getCommunityCallback(UnionSdkManager instance) {
        return instance.communityCallback;
    }

    public static ConnectController getStateMachine(UnionSdkManager unionSdkManager) {
        return unionSdkManager.stateMachine;
    }

    public static HashMap getPayCallbacks(UnionSdkManager unionSdkManager) {
        return unionSdkManager.payCallbacks;
    }

    public static int getAppType(UnionSdkManager unionSdkManager) {
        return unionSdkManager.appType;
    }

    public static VivoRealNameInfoCallback setRealNameInfoCallback(UnionSdkManager instance, VivoRealNameInfoCallback realNameInfoCallback) {
        instance.realNameInfoCallback = realNameInfoCallback;
        return realNameInfoCallback;
    }

    /**
     * Only records an event with no parameters; no stored login data is touched here.
     */
    private void clearCachedLogin() {
        ReportHelper.reportWithParams(this.context, StringDecryptor.decryptString(new byte[]{}, 254), new String[0]);
    }

    public static VivoRealNameInfoCallback getRealNameInfoCallback(UnionSdkManager instance) {
        return instance.realNameInfoCallback;
    }

}
