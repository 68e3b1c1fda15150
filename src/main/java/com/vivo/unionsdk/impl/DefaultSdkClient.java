/*
 * Concrete SDK client that adds UnionSdkManager on top of the base startup and hands nearly every
 * public operation to that singleton. initSdk runs the base sequence first and only then starts
 * UnionSdkManager, and it does so only when the base found the right process. Registering the
 * order result handler is skipped on the same processMismatch flag. The other methods forward
 * their arguments unchanged, apart from getUserInfo, which reads AppRegistry, and
 * fillRealNameInfo, which does nothing.
 */
package com.vivo.unionsdk.impl;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class DefaultSdkClient extends BaseSdkClient {

    /**
     * Replaces the base no-op, as do gameVibrate, payForGame, paySign, payWithhold,
     * reportRoleInfo, reset, sendCommand and showCoolLight below.
     */
    @Override
    public void cancelVibrate() {
        UnionSdkManager.getInstance().cancelVibrate();
    }

    @Override
    public void exit(Activity activity, VivoExitCallback vivoExitCallback) {
        UnionSdkManager.getInstance().exit(activity, vivoExitCallback);
    }

    /**
     * Never calls the callback, so a caller waiting on it gets no result.
     */
    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback) {
       // Do Nothing
    }

    @Override
    public void gameVibrate(int arg1) {
        UnionSdkManager.getInstance().vibrateAtEffect(arg1);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        UnionSdkManager.getInstance().requestRealNameInfo(activity, vivoRealNameInfoCallback);
    }

    /**
     * Looks up the package in AppRegistry and returns whatever entry findEntry gives back, without
     * calling UnionSdkManager.
     */
    @Override
    public PackageEntry getUserInfo(String pkg) {
        return AppRegistry.getInstance().findEntry(pkg);
    }

    @Override
    public void initSdk(Context context, String accessKey, Map<String, String> initData, SdkInitCallback sdkInitCallback, InitCallback callback) {
        // Must run first: the base fills configInfo and sets processMismatch, and both are needed
        // by the checks below.
        super.initSdk(context, accessKey, initData, sdkInitCallback, callback);
        // In a process other than the configured one, UnionSdkManager is never started. It only
        // logs and returns.
        if (processMismatch) {
            LOG.d(StringDecryptor.decode(new byte[]{},121), StringDecoder.decode(new byte[]{},91));
            return;
        }
        // Gets configInfo after the base has filled it from the init map and set a missing app
        // type (-1) to 1.
        UnionSdkManager.getInstance().init(context, accessKey, false, configInfo);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        UnionSdkManager.getInstance().jumpTo(jumpType);
    }

    @Override
    public void login(Activity activity) {
        UnionSdkManager.getInstance().startLogin(activity);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().pay(activity, vivoPayInfo,vivoPayCallback);
    }

    /**
     * Same as payForGame, but passes the caller's payChannel through to payWithType.
     */
    @Override
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int payChannel) {
        UnionSdkManager.getInstance().payWithType(activity, vivoPayInfo,vivoPayCallback,payChannel);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        UnionSdkManager.getInstance().signPay(activity,signPayInfo,signPayResultCallback);
    }

    /**
     * Sends the payment to payWithPushCheck, not to pay as payForGame does.
     */
    @Override
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().payWithPushCheck(activity, vivoPayInfo,vivoPayCallback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().withHoldPay(activity,vivoPayInfo,vivoPayCallback);
    }

    /**
     * The order string goes unchanged to queryMissOrders, and the result comes back through the
     * handler set in registerOrderResultEventHandler.
     */
    @Override
    public void queryOrderResult(String arg1) {
        UnionSdkManager.getInstance().queryMissOrders(arg1);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        UnionSdkManager.getInstance().queryVibrateStatus(vibrateStatusCallback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().recharge(activity,vivoRechargeInfo,vivoPayCallback);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        UnionSdkManager.getInstance().registerAccountCallback(activity, vivoAccountCallback);
    }

    /**
     * Overrides the base without calling super, so the ActivityMonitor state moves to 3 and 4 are
     * not taken for this client. The login data goes to UnionSdkManager instead.
     */
    @Override
    public void registerLoginInfo(Activity context, String loginType, String token, String timestamp, String signature) {
        UnionSdkManager.getInstance().registerLogin(context,loginType,token,timestamp,signature);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // A handler registered in a process other than the configured one is dropped without
        // notice. Before initSdk runs, the flag is still false, so registration goes ahead.
        if (processMismatch) {
            return;
        }
        UnionSdkManager.getInstance().setMissOrderHandler(context, missOrderEventHandler);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        UnionSdkManager.getInstance().setSecretaryHandler(context, secretaryHandler);
    }

    @Override
    public void reportOrderComplete(List<String> list,boolean report) {
        UnionSdkManager.getInstance().sendCommandList(list);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        UnionSdkManager.getInstance().reportRoleInfo(vivoRoleInfo);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback) {
        UnionSdkManager.getInstance().requestCommunity(vivoCommunityCallback);
    }

    @Override
    public void reset() {
        // Reset releases the UnionSdkManager singleton. Nothing in this class starts it again
        // except a later initSdk.
        UnionSdkManager.getInstance().release();
    }

    @Override
    public void sendCommand(Context context, String opt, String extra, VivoCallback vivoCallback) {
        // opt and extra are passed unchanged to callVivoUnion, which answers through vivoCallback.
        UnionSdkManager.getInstance().callVivoUnion(context,opt,extra,vivoCallback);
    }

    @Override
    public void showCoolLight(int arg1) {
        UnionSdkManager.getInstance().showCoolLightLevel(arg1);
    }
}
