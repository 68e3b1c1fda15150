/*
 * Declares the payment manager's API, nearly all of it native, with methods named for ordering and
 * paying, unshipped orders, certification, exit and more-game screens, market links and forwarding
 * of Application and Activity lifecycle calls. Its private state (the current ConfigData, a ready
 * flag, string maps and one optional UnshippedCallback) is reached from other classes only through
 * the static helpers, which take the instance as an argument. Payment entry is the orderPay
 * family, whose overloads run from an order id alone up to ten values.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util._5ligu;

import app.net.registry.ServiceRegistry;
import app.sdk.pay.callback.AliPaySubResultCallback;
import pay.order.FeeInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付管理器
 */
public class PayManager extends ServiceRegistry {

    /**
     * Single-method callback receiving an int code and a message; PayManager$UnshippedHandler is
     * one implementation.
     */
    public interface UnshippedCallback {
        void oO0oo(int code, String msg);
    }

    /**
     * Has no initializer, so it stays null until setPayConfig or native code assigns it.
     */
    private ConfigData payConfig;
    /**
     * Starts true; isReady and setReady read and write it from outside the class.
     */
    private boolean ready = true;
    /**
     * Maps a String key to a string map, the same shapes that putPayMap takes as order id and map
     * data.
     */
    private HashMap<String, HashMap<String, String>> payMaps = new HashMap<>();
    private HashMap<String, String> extraParams = new HashMap<>();
    private HashMap<String, String> orderTempInfo = null;
    /**
     * Null until something assigns it, so getUnshippedCallback returns null before any callback is
     * set.
     */
    private UnshippedCallback unshippedCallback = null;

    static {
        _5ligu.classes2Init0(682);
    }

    public native void init(Context context);

    public native boolean isExitGame();

    public native boolean isMoreGame();

    public native void openExitGame();

    public native void openMoreGame();

    public native void getUnshippedOrderListInThread();

    public native String getUnshippedOrderList();

    public native String consumeOrderLocked(String orderId);

    public native void setGameExitCallback(Runnable runnable);

    /**
     * The public a(String, int) shares its name with two private a overloads; Java chooses among
     * them by argument types.
     */
    public native void a(String orderId, int info);

    public native void checkOrderId(String orderId);

    public native void orderPay(String orderId, String productName);

    public native void setUnshippedCallback(UnshippedCallback callback);

    /**
     * Each application and activity method takes the object whose callback it is named after, plus
     * that callback's own arguments; for example, activityOnActivityResult adds requestCode,
     * resultCode and data.
     */
    public native void applicationOnCreate(Application application);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnCreate(Activity activity);

    public native void activityOnStart(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native boolean openAppraise();

    public native void setOpenExitGameCallback(Runnable runnable);

    public native void setvivoPrivilegeGame(Runnable runnable);

    public native boolean openMarket(String packageName);

    public native void TjPayCharge(HashMap<String, String> params, String productName, int amount, String currency,
            int payType);

    public native void TJChargeResult(String result);

    public native void setCCertificationListener(GameSdk.CertificationListener listener);

    public native void showApproveCommonDialog();

    public native void openCertification(GameSdk.CertificationListener listener);

    public native boolean isCertificationed();

    /**
     * The listener type here is the one PayManager$ActionHandler implements, and
     * addPayResultCallback takes the type that PayManager$PayCallbackImpl implements.
     */
    public native void setTradeIdListener(GameSdk.ActionCallback listener);

    public native void addPayResultCallback(GameSdk.PayCallback callback);

    public native void addPaySubResultCallback(GameSdk.PaySubResultCallback callback);

    public native int getPayOperator();

    public native int getMarketType();

    public native void orderPay(Map<String, Object> params);

    public native HashMap<String, String> getPayGiftParam(String productName, boolean certFlag);

    public native void reportPayResult(String orderId, int status, int retry, int payMode);

    public native void checkAndReportPayOnAccount(String orderId);

    public native void putPayMap(String orderId, HashMap<String, String> mapData);

    private native String a(Map<String, Object> order, String key, String value);

    /**
     * These static helpers let code outside PayManager reach its private fields; the instance is
     * passed in explicitly, and a null instance throws NullPointerException.
     */
    public static boolean isReady(PayManager manager) {
        return manager.ready;
    }

    /**
     * Returns the value just stored, so a caller can assign and test in one expression:
     * setReady(m, false) returns false, and isReady(m) then also returns false.
     */
    public static boolean setReady(PayManager manager, boolean ready) {
        manager.ready = ready;
        return ready;
    }

    /**
     * Like setReady, it returns its argument; passing null clears the config.
     */
    public static ConfigData setPayConfig(PayManager manager, ConfigData configData) {
        manager.payConfig = configData;
        return configData;
    }

    /**
     * Returns the live map as a raw HashMap, not a copy, so changes made through it show up in the
     * manager.
     */
    public static HashMap getExtraParams(PayManager manager) {
        return manager.extraParams;
    }

    public static UnshippedCallback getUnshippedCallback(PayManager manager) {
        return manager.unshippedCallback;
    }

    public native ConfigData getPayParams();

    public native void orderPay(String orderId, int paytype,
            int confirmFlag, String productName, String callbackUrl);

    public native void showPayFailDialog(Context context, ConfigData configData);

    public native HashMap<String, String> getOrderTempInfo();

    public native void clearOrderTempInfo();

    private native void a();

    /**
     * Takes the same first eight parameters as the ten-argument orderPay and returns a string map.
     */
    private native HashMap<String, String> a(String orderId, int paytype, int confirmFlag,
            String productName, String callbackUrl, int count, String remark, String flow);

    /**
     * Shares the first nine parameters of the ten-argument orderPay, then takes a HashMap in place
     * of callbackExtras, followed by a boolean.
     */
    private native void a(String orderId, int paytype, int confirmFlag, String productName, String callbackUrl,
            int count, String remark, String flow, String sandbox, HashMap<String, String> payParams, boolean flag);

    public native void orderPay(String orderId, int paytype,
            int confirmFlag, String productName, String callbackUrl, int count,
            String remark, String flow, String sandbox, String callbackExtras);

    public native void orderPay(String orderId, int paytype,
            int confirmFlag, String productName);

    public native void orderPay(String orderId, int flag, String productName);

    public native void orderPay(String orderId, int paytype);

    public native void orderPay(String orderId);

    public native void orderPay(int paytype, HashMap<String, String> params);

    public native FeeInfo getDefaultFeeInfo();

    public native FeeInfo getFeeInfo(int val);

    public native void queryAliPaySubResult(AliPaySubResultCallback callback);

    public native void queryAliPaySubResult(String tradeId, AliPaySubResultCallback callback);

    public native int getDefaultPayType();

    /**
     * Static native accessor; because no constructor is declared, the implicit public one also
     * lets instances be built with new.
     */
    public static native PayManager getInstance();
}
