/*
 * Declares the operations the client side offers, from init, login and the payment variants to
 * real-name queries, vibration, role reports and free-form commands. Apart from getUserInfo and
 * getVersion, every method returns nothing, so results can only come back through the callbacks or
 * handlers passed in.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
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
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/** The SDK client every public call goes to. */
public interface ISdkClient {
    /**
     * Takes the init data as a string map, the same shape that VivoConfigInfo.appendToMap fills,
     * together with two separate callbacks.
     */
    void initSdk(Context context, String accessKey, Map<String, String> initData, SdkInitCallback sdkInitCallback,
            InitCallback callback);

    void login(Activity activity);

    /**
     * Each pay variant takes the order as a VivoPayInfo and reports through VivoPayCallback with
     * an int code and an OrderResultInfo; payNowV2 adds an int pay type.
     */
    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType);

    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback);

    /**
     * Recharge reuses VivoPayCallback for its result.
     */
    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    /**
     * The outcome arrives as either onExitConfirm or onExitCancel.
     */
    void exit(Activity activity, VivoExitCallback callback);

    /**
     * Success delivers the real-name flag and an age; failure carries no detail.
     */
    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    PackageEntry getUserInfo(String pkg);

    String getVersion();

    /**
     * JumpType has two targets: FORUM and SECRETARY.
     */
    void jumpTo(VivoConstants.JumpType jumpType);

    void jumpGameCenter(Activity activity);

    /**
     * Receives the SdkCall objects sent by SdkCall.call through the SdkManager proxy client; the
     * call name, context and callback travel on the object.
     */
    void doCall(SdkCall call);

    void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String accessKey);

    void getChannelInfo(ChannelInfoCallback callback);

    void onCrash(Throwable exception);

    void onPrivacyAgreed(Context context);

    void registerLoginInfo(Activity activity, String loginType, String token, String timestamp, String signature);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler eventHandler);

    void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler);

    void queryOrderResult(String orderId);

    /**
     * Takes a list of transaction numbers and an isTest flag in one call.
     */
    void reportOrderComplete(List<String> transNos, boolean isTest);

    void queryVibrateStatus(VibrateStatusCallback callback);

    void gameVibrate(int effectId);

    void cancelVibrate();

    void showCoolLight(int level);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void requestCommunityInfo(VivoCommunityCallback callback);

    /**
     * The answer comes back through VivoCallback as three strings: code, message and data.
     */
    void sendCommand(Context context, String opt, String extra, VivoCallback callback);

    void reset();
}
