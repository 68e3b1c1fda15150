/*
 * Gates and routes a payment or login request from a game activity according to the version code
 * reported for a companion client app and, for non-vivo devices, a cached minimum-version setting.
 * Each entry point (startPay, startPayWithInfo, startPayViaClient) clears the previous request,
 * records the activity, pay info, callback and a payType code, then either tells the caller to
 * continue itself (returns true), sends a jump command, or opens a client page through
 * backToClient. The client's answer comes back through handleOrderState and onResumed, which
 * either finish the stored request through dispatchPay or fail it through notifyPayFailed. Both of
 * those end by calling resetState, so each stored request is consumed once.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.LastReportStore;
import com.vivo.unionsdk.cache.SyncManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PayLauncher {

    private final Context appContext;
    private int payType = -1; // 0:startPay;1:startPayWithInfo;2:startPayViaClient
    private VivoPayInfo payInfo;
    private VivoPayCallback callback;
    /**
     * Re-entry guard for startPayWithInfo; cleared by resetLaunchFlags, by notifyPayFailed for
     * payType 1, or when resetState finds a non-positive client version.
     */
    private boolean paying;
    /**
     * Scene code passed to payWithScene; only startPayViaClient sets it, from its type argument.
     */
    private int payScene;
    private Activity activity;

    /**
     * Re-entry guard for startPay; cleared in the same places as paying, except that
     * notifyPayFailed clears it only for payType 0.
     */
    private boolean launched = false;
    /**
     * Set by handleOrderState while an order is still waiting, so that the next onResumed runs
     * dispatchPay once.
     */
    private boolean pendingResume = false;

    public PayLauncher(Context context) {
        paying = false;
        payScene = -1;
        appContext = context.getApplicationContext();
    }

    /**
     * Clears the stored request but not pendingResume; callers that start a new request clear that
     * separately.
     */
    private void resetState() {
        payType = -1;
        payInfo = null;
        callback = null;
        payScene = -1;
        activity = null;
        int verCode = Helpers.getAppVersionCode(appContext, StringDecoder.decode(new byte[]{}, 75));
        // A non-positive version code also drops both re-entry guards, so a new request is not
        // blocked by an earlier one.
        if (verCode <= 0) {
            resetLaunchFlags();
        }
    }

    /**
     * Returns false when the version lookup is negative; otherwise true only for a code below 600
     * on a vivo device, e.g. 450 on vivo gives true and 450 elsewhere gives false.
     */
    private boolean isOldVivoVersion() {
        int verCode = Helpers.getAppVersionCode(appContext, StringDecryptor.decryptString(new byte[]{}, 66));
        if (verCode < 0) {
            return false;
        }
        return verCode < 600 && Helpers.isVivoMobile();
    }

    public void resetLaunchFlags() {
        launched = false;
        paying = false;
    }

    /**
     * @return : true:可以继续调用；false:不能继续调用
     */
    public boolean startPay(Activity activity, int type) {
        // Returns true when the caller should go on by itself, and false when a jump command or a
        // client page has taken over.
        LOG.i(StringDecoder.decode(new byte[]{}, 233),
                "" + StringDecryptor.decryptString(new byte[]{}, 36) + type + StringDecryptor.decryptString(new byte[]{}, 160) + activity);
        resetState();
        pendingResume = false;
        // 已经调用过了，或者满足老版本条件
        if (launched || isOldVivoVersion()) {
            return true;
        }

        // launched stays true on the early return for versions below 600 as well, so later calls
        // return true at once until the flags are reset.
        launched = true;
        payType = 0;
        this.activity = activity;

        int clientVersion = Helpers.getAppVersionCode(appContext, StringDecryptor.decryptString(new byte[]{}, 25));
        String minVersionText = SyncManager.getInstance().getCached(StringDecryptor.decryptString(new byte[]{}, 74), "");
        String checkMinVersionText = SyncManager.getInstance().getCached(StringDecryptor.decryptString(new byte[]{}, 204), "");
        boolean checkMinVersion = Boolean.parseBoolean(checkMinVersionText);
        // A missing or unparsable cached minimum leaves -1, which every non-negative version
        // passes.
        int minVersion = -1;
        if (!TextUtils.isEmpty(minVersionText)) {
            try {
                minVersion = Integer.parseInt(minVersionText);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 115), e);
            }
        }

        // 判断版本是否满足要求
        if (clientVersion >= 0 && (type != 0 || clientVersion >= 9)
                && (type != 2 || clientVersion >= 600)
                && (Helpers.isVivoMobile() || clientVersion >= 600)
                && (Helpers.isVivoMobile() || clientVersion >= minVersion || !checkMinVersion)) {
            // The gate requires at least 600 on non-vivo devices, so this branch is reached only
            // on vivo devices. For example, a non-vivo device at 700 with minimum 800 and the
            // check enabled fails the gate, while the same device with the check disabled reaches
            // the jump command.
            if (clientVersion < 600) {
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 82), StringDecryptor.decryptString(new byte[]{}, 150));
                return true;
            }
            if (clientVersion >= 600) {
                LOG.i(StringDecoder.decode(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 122));
                sendJumpCommand(activity);
            }
        } else {
            // backToClient with code 0 and quit true opens a client page if the activity is not
            // finishing; otherwise it fails the request through notifyPayFailed.
            backToClient(0, true);
            LOG.i(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 207));
        }
        return false;
    }

    /**
     * Stores the activity before the check because backToClient needs it; a version below 3370
     * sends the user to the client and returns false.
     */
    public boolean checkActivityVersion(Activity activity) {
        this.activity = activity;
        int version = Helpers.getAppVersionCode(activity, StringDecryptor.decryptString(new byte[]{}, 17));
        if (version < 3370) {
            backToClient(0, true);
            return false;
        }
        return true;
    }

    /**
     * Asks CommandClient whether the client reports the capability named by the decoded key; the
     * two methods below do the same with other keys.
     */
    public boolean hasConsumeAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decryptString(new byte[]{}, 144))) {
            return true;
        }
        return false;
    }

    public boolean hasRechargeAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecoder.decode(new byte[]{}, 200))) {
            return true;
        }
        return false;
    }

    public boolean hasGamePayAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decryptString(new byte[]{}, 39))) {
            return true;
        }
        return false;
    }

    public void onResumed() {
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 49), StringDecryptor.decryptString(new byte[]{}, 219) + payType + StringDecryptor.decryptString(new byte[]{}, 68) + pendingResume);
        // Runs the request kept by handleOrderState when the order was still waiting; the flag is
        // cleared either way, so each wait leads to at most one dispatch.
        if (pendingResume) {
            dispatchPay();
        }
        pendingResume = false;
    }

    /**
     * 向客户端发送跳转命令
     */
    private void sendJumpCommand(Activity activity) {

        // Command code 25 is sent under the calling activity's package name; the result arrives
        // later through the handlers below.
        JumpCommand command = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
    }

    private void dispatchPay() {
        LOG.i(StringDecoder.decode(new byte[]{}, 221), StringDecryptor.decryptString(new byte[]{}, 112) + payType);
        // With no activity nothing is dispatched and resetState is skipped, so the stored request
        // stays in place.
        if (activity == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 221));
            return;
        }
        // payType 0 resumes login, 1 a plain pay and 2 a pay with the stored scene; any other
        // value only falls through to resetState.
        switch (payType) {
            case 0:
                UnionSdkManager.getInstance().startLogin(activity);
                break;
            case 1:
                UnionSdkManager.getInstance().pay(activity, payInfo, callback);
                break;
            case 2:
                UnionSdkManager.getInstance().payWithScene(activity, payInfo, callback, payScene);
                break;
            default:
                break;
        }
        resetState();
    }

    /**
     * Same return meaning as startPay, guarded by paying instead of launched; canUseSimplePay
     * returning true also makes it return true without storing the request.
     */
    public boolean startPayWithInfo(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int type) {
        resetState();
        pendingResume = false;
        // 已经调用过了
        if (paying || canUseSimplePay(type)) {
            return true;
        } else {
            // paying stays set on every path below, including the early true return for versions
            // below 600.
            paying = true;
            payType = 1;
            this.activity = activity;
            this.payInfo = payInfo;
            this.callback = callback;

            int clientVersion = Helpers.getAppVersionCode(appContext, StringDecryptor.decryptString(new byte[]{}, 126));
            String minVersionText = SyncManager.getInstance().getCached(StringDecoder.decode(new byte[]{}, 70), "");
            String checkMinVersionText = SyncManager.getInstance().getCached(StringDecryptor.decryptString(new byte[]{}, 104), "");
            boolean checkMinVersion = Boolean.parseBoolean(checkMinVersionText);
            // Parse failure is logged and leaves -1, the same as an empty cached value.
            int minVersion = -1;
            if (!TextUtils.isEmpty(minVersionText)) {
                try {
                    minVersion = Integer.parseInt(minVersionText);
                } catch (Exception e) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 3), StringDecryptor.decryptString(new byte[]{}, 142), e);
                }
            }

            // Evaluated as payInfo present and either a merchant order number with version below
            // 1800 or a withhold payment with version below 2110. For example, a withhold payment
            // at 2000 goes to the client before the general gate is checked.
            if (payInfo != null && (!TextUtils.isEmpty(payInfo.getCpOrderNo()) && clientVersion < 1800
                    || payInfo.isWithHoldPay() && clientVersion < 2110)) {
                backToClient(0, true);
            } else if (clientVersion >= 0 && (type != 0 || clientVersion >= 9)
                    && (type != 2 || clientVersion >= 600)
                    && (Helpers.isVivoMobile() || clientVersion >= 600)
                    && (Helpers.isVivoMobile() || clientVersion >= minVersion || !checkMinVersion)) {
                // As in startPay, this is reached only on vivo devices, because non-vivo devices
                // need at least 600 to pass the gate.
                if (clientVersion < 600) {
                    LOG.i(StringDecryptor.decryptString(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 252));
                    return true;
                }
                if (clientVersion >= 600) {
                    LOG.i(StringDecryptor.decryptString(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 179));
                    sendJumpCommand(activity);
                }
            } else {
                backToClient(0, true);
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 96), StringDecryptor.decryptString(new byte[]{}, 18));
            }
            // False means the client now handles the request, through either the jump command or
            // backToClient.
            return false;
        }
    }

    /**
     * Same pattern as checkActivityVersion with a threshold of 4200.
     */
    public boolean checkPayVersion4200(Activity activity) {
        this.activity = activity;
        int version = Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 47));
        if (version < 4200) {
            backToClient(0, true);
            return false;
        }
        return true;
    }

    public boolean isVersionAtLeast5320(Context context) {
        int version = Helpers.getAppVersionCode(context, StringDecryptor.decryptString(new byte[]{}, 31));
        return version >= 5320;
    }

    /**
     * 版本过低时跳转到客户端页面，不直接支付
     *
     * @return true:可以继续调用；false:已跳转到客户端
     */
    public boolean startPayViaClient(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int type, int originVersion, boolean needCheckInWithHoldPay) {

        resetState();
        pendingResume = false;
        int clientVersion = Helpers.getAppVersionCode(appContext, StringDecoder.decode(new byte[]{}, 210));
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 110), StringDecryptor.decryptString(new byte[]{}, 189) + clientVersion);
        // Any single threshold below can force the jump. For example, version 1200 with
        // needCheckInWithHoldPay set passes the other checks but fails 1500, so the jump is taken.
        int compatibleCloseVersion = 21;
        int compatibleMixedVersion = 600;
        int compatibleWithHoldPayVersion = 1500;
        int compatibleOrderNoVersion = 1800;

        boolean needJumpToClient = false;

        if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && clientVersion < compatibleOrderNoVersion) {
            needJumpToClient = true;
        }

        if (clientVersion < compatibleCloseVersion) {
            needJumpToClient = true;
        }

        if (clientVersion < compatibleMixedVersion && !Helpers.isVivoMobile()) {
            needJumpToClient = true;
        }
        if (needCheckInWithHoldPay && clientVersion < compatibleWithHoldPayVersion) {
            needJumpToClient = true;
        }

        // The jump starts from the activity UnionSdkManager reports as current, not from the
        // activity argument; with none, no jump happens and the method returns true.
        Activity topClient = UnionSdkManager.getInstance().getCurrentActivity();
        if (needJumpToClient && topClient != null) {
            payType = 2;
            this.activity = activity;
            this.payInfo = payInfo;
            this.callback = callback;
            // payType 2 and the scene let dispatchPay call payWithScene once the client answers.
            payScene = type;

            HashMap<String, String> params = new HashMap<String, String>();

            // Parameters are type 26 and a flag fixed to true, unlike backToClient, which passes
            // the caller's isQuit.
            String typeValue = String.valueOf(26);
            params.put(StringDecryptor.decryptString(new byte[]{}, 245), typeValue);
            String flagValue = String.valueOf(true);
            params.put(StringDecryptor.decryptString(new byte[]{}, 168), flagValue);

            String url = StringDecryptor.decryptString(new byte[]{}, 176);
            url = UrlHelpers.appendParams(url, params);

            JumpUtils.jumpToClientActivity(topClient, url, appContext.getPackageName(), null);
        } else {
            // Reached either when no threshold failed or when there is no current activity, and
            // the log records both values.
            LOG.w(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 124) + needJumpToClient + StringDecryptor.decryptString(new byte[]{}, 42) + topClient);
            return true;
        }

        return false;
    }

    /**
     * 跳转回客户端页面，或直接结束本次支付
     *
     * @param errCode
     * @param isQuit
     */
    public void backToClient(int errCode, boolean isQuit) {
        // Without an activity there is nothing to jump from, so the call ends and the stored
        // request is left as it is.
        if (activity == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 185));
            return;
        }
        boolean finishing = activity.isFinishing();
        LOG.i(StringDecoder.decode(new byte[]{}, 55),
                StringDecoder.decode(new byte[]{}, 136) + errCode + StringDecryptor.decryptString(new byte[]{}, 125) + isQuit + StringDecoder.decode(new byte[]{}, 51) + payType + StringDecryptor.decryptString(new byte[]{}, 176) + finishing);

        // Only codes 0 and 101 on a live activity open the client page; a finishing activity or
        // any other code settles the request in place.
        if (!finishing && (errCode == 0 || errCode == 101)) {
            HashMap<String, String> params = new HashMap<String, String>();
            String typeValue = String.valueOf(26);
            params.put(StringDecryptor.decryptString(new byte[]{}, 204), typeValue);
            String quitValue = String.valueOf(isQuit);
            params.put(StringDecoder.decode(new byte[]{}, 70), quitValue);

            String url = StringDecryptor.decryptString(new byte[]{}, 225);
            url = UrlHelpers.appendParams(url, params);

            JumpUtils.jumpToClientActivity(activity, url, appContext.getPackageName(), null);
        } else {
            // isQuit chooses between failing the request and carrying it out straight away.
            if (isQuit) {
                notifyPayFailed();
            } else {
                dispatchPay();
            }
        }
    }

    /**
     * @param isWaitOrder
     * @param isCloseOrder
     * @param reason
     */
    public void handleOrderState(boolean isWaitOrder, boolean isCloseOrder, int reason) {
        LOG.i(StringDecoder.decode(new byte[]{}, 59), StringDecryptor.decryptString(new byte[]{}, 125) + isWaitOrder + StringDecryptor.decryptString(new byte[]{}, 28) + isCloseOrder + StringDecryptor.decryptString(new byte[]{}, 170) + reason);
        // A settled order either fails (closed) or is dispatched; only the dispatched case records
        // the current time in LastReportStore.
        if (!isWaitOrder) {
            if (isCloseOrder) {
                notifyPayFailed();
            } else {
                dispatchPay();
            }
            if (!isCloseOrder) {
                LastReportStore.getInstance(appContext).setLastReportTime(System.currentTimeMillis());
            }
        } else {
            // When the current task is a PluginServiceClient the request is dispatched now, but
            // pendingResume is still set for the next onResumed.
            if (UnionSdkManager.getInstance().getCurrentTask() instanceof PluginServiceClient) {
                dispatchPay();
            }
            pendingResume = true;
        }
    }

    /**
     * Reports failure according to payType and then clears the request; for payType -1 only
     * resetState runs.
     */
    private void notifyPayFailed() {
        String text;
        switch (payType) {
            case 0:
                UnionSdkManager.getInstance().requestLogin(StringDecryptor.decryptString(new byte[]{}, 92));
                // Clearing launched lets startPay run again after a failed login.
                launched = false;
                text = StringDecoder.decode(new byte[]{}, 179);
                Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                UnionSdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                // Clearing paying lets startPayWithInfo accept a new payment.
                paying = false;
                text = StringDecoder.decode(new byte[]{}, 50);
                Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                break;
            // payType 2 reports the failure through the stored callback but clears neither guard
            // flag.
            case 2:
                UnionSdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                text = StringDecryptor.decryptString(new byte[]{}, 229);
                Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                break;
        }
        resetState();
    }

    /**
     * True only for type 0 on a vivo device with a version from 9 to 599; for example, version 300
     * gives true and 650 gives false.
     */
    private boolean canUseSimplePay(int type) {
        int version = Helpers.getAppVersionCode(appContext, StringDecoder.decode(new byte[]{}, 179));
        if (version < 0) {
            return false;
        } else {
            return type == 0 && version < 600 && version >= 9 && Helpers.isVivoMobile();
        }
    }

}
