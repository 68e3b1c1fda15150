/*
 * Declares the game's Activity on top of UnityPlayerActivity and routes nearly all behaviour
 * through methods declared native, whose bodies are bound through JNI at run time. Java code sets
 * up only the static lifecycle owner and holder, a per-instance tag string and three empty lists;
 * lifecycle callbacks, key and touch input, EventBus posts and every other call then run native
 * code. Java finishes class initialization before any instance is created or any static method is
 * invoked, so the static block always runs before the first native call. The three @Subscribe
 * methods get EventBus posts on the main thread.
 */
package com.valmeno;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util._5ligu;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.core.IStart;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.lifecycle.hook.ArgBundle;
import app.lifecycle.hook.ConfigItem;
import app.lifecycle.hook.LifecycleHolder;
import app.lifecycle.hook.ResultCallback;
import app.di.registry.callback.BoxCallback;
import app.crypto.codec.StringDecryptor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * JNI finds each native body by class name, method name and signature, whether it is resolved by
 * its mangled symbol or registered by name. Renaming, moving or changing the parameters of any
 * native method below therefore breaks its binding, and the first call then throws
 * UnsatisfiedLinkError.
 */
public class GameActivity extends UnityPlayerActivity implements IStart {
    /**
     * Created once when the class is initialized and shared by every instance. Its getLifecycle is
     * native, so it returns whatever the native body decides, not the Activity's own lifecycle.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER;
    /**
     * Built from LIFECYCLE_OWNER, so the owner must be assigned first. Java rejects reading a
     * blank static final before it is assigned, and the static block keeps that order.
     */
    private static final LifecycleHolder GAME_LIFECYCLE;
    /**
     * Both click fields start at 0 by Java default because the constructor leaves them untouched.
     */
    private long clickStartTime;
    private int clickTime;
    /**
     * Worked out again for every new instance by StringDecryptor.decryptString from the byte array
     * and the integer next to it. Because it is an instance field and not static, each
     * GameActivity pays that cost at construction.
     */
    private String TAG = StringDecryptor.decryptString(new byte[]{72,110,65,90,84,105,120,116,
            68,110,111,84,90,81,120,52,65,81,61,61,10},75);
    /**
     * The constructor creates all three lists empty, so they are never null after construction.
     * They are public and not final, so other code can fill or replace them. ArrayList is not
     * synchronized, so any access from more than one thread needs outside locking.
     */
    public ArrayList<Integer> payList;
    public ArrayList<String> tradeList;
    public ArrayList<String> tradeInfoList;
    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    public ResultCallback gameManager;

    /**
     * EventBus calls this on the main thread for each posted ConfigItem, but only while this
     * object is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(ConfigItem item);

    static {
        // The first statement of class initialization, so it runs before the anonymous
        // LifecycleOwner below is created. Moving it down would let that code run ahead of this
        // call.
        _5ligu.classes2Init0(800);
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                // Runs once, when the anonymous class itself is initialized. That happens at the
                // new expression above, after the enclosing call with 800.
                _5ligu.classes2Init0(482);
            }

            @Override
            @NonNull
            public native Lifecycle getLifecycle();
        };
        GAME_LIFECYCLE = new LifecycleHolder(LIFECYCLE_OWNER);
    }
    /**
     * EventBus tells the two subscribers named event apart by parameter type: a posted String
     * comes here and a posted ArgBundle goes to the next one. Both run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String message);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(ArgBundle bundle);

    /**
     * Android creates activities through a public no-argument constructor, so this one must stay
     * parameterless. It runs before onCreate, which is why the lists already exist when any
     * lifecycle callback runs.
     */
    public GameActivity() {
        this.payList = new ArrayList<>();
        this.tradeList = new ArrayList<>();
        this.tradeInfoList = new ArrayList<>();
    }

    /**
     * Android drives these callbacks in the order onCreate, onStart, onResume, then onPause,
     * onStop, onDestroy on the way down. Android requires each override to call through to super,
     * and the native bodies must do so too or Android throws SuperNotCalledException.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onPause();

    @Override
    public native void onStop();

    @Override
    public native void onStart();

    @Override
    public native void onResume();
    /**
     * Called with a new Intent when an existing instance is brought forward instead of created
     * afresh. getIntent still returns the old Intent unless setIntent is called.
     */
    @Override
    public native void onNewIntent(Intent intent);
    /**
     * hasFocus turns false when a dialog or the notification shade covers the window, even while
     * the activity stays resumed.
     */
    @Override
    public native void onWindowFocusChanged(boolean hasFocus);
    /**
     * Delivers results of activities started for a result. requestCode is the value the caller
     * passed when it started them, which is how a result is matched to its request.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onBackPressed();

    /**
     * Android calls this instead of recreating the activity only for changes listed in the
     * manifest's configChanges. Otherwise the instance is destroyed and a new one is built, with
     * fresh empty lists.
     */
    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    /**
     * By Android's contract, returning true marks the key as handled and stops further handling,
     * while false lets default handling run. The same holds for onKeyUp.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    public native void onPageStart(String pageName);

    public native void onPageEnd(String pageName);

    /**
     * Runs before any view in the window sees a touch. If the native body does not hand the event
     * on to super, views such as the Unity surface receive nothing.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent event);

    /**
     * Static and native, so it can be called without an instance and its body gets the class
     * instead of an object.
     */
    public static native void contentLayoutMoveUp();

    public native int getCurBatteryLev();

    public native int getMusicVolume();

    public native long getElapsedRealtime();

    public native int getNetState();

    public native void applicationExit();

    public native void exposure(String name, String data);

    public native void gameHolidays();

    public native void pullLaunchAppList(String data);

    public native void getUnshippedOrderListInThread();

    public native void d(String tag, String message);

    public native void accountLevelUnity(String result);

    public native void loginResultCallUnity(boolean result);

    /**
     * Private, so only this class, including its native bodies, can call it from Java. Its
     * argument list adds a trailing int to the shape of onRequestPermissionsResult.
     */
    private native void requestPermissionsCallUnity(int xLen, String[] permissions, int[] xLenArray, int ret);

    public native void PayResultCallUnity(String payChannel, String transactionID, String type, String result);

    public native void getUserInfoResultCallUnity(boolean success, String userInfo);

    public native void openWxCustomerResultCallUnity(String type, String result);

    public native void requestCDKeyCallUnity(String prefix, String resultCode, String result);

    public native void unshippedCallUnity(String channel, String orderNoList);

    public native void boxCallUnity(int height, String result);

    public native void abConfigCallUnity(String result);

    public native void authCertifyCallUnity(String result);

    public native void coolSplashCallUnity(String result1, String result2);

    public native void requestIntegralDataCallUnity(String result1, String result2);

    public native void requestNetCashInfoCallUnity(int height, String result1, String result2);

    public native void requestPvpInfoCallUnity(int height, String result1, String result2);

    public native void requestPushInfoCallUnity(boolean result);

    public native void requestQuestionCallUnity(String key, String result);

    public native void requestHbGroupInfoCallUnity(int height, String result1, String result2);

    public native void requestInviteInfoCallUnity(int height, String result1, String result2);

    public native void requestCashInfoCallUnity(int height1, int height2, String result);

    public native void reportUserDataCallUnity(String result1, int result2, String result3);

    public native void requestApkUpdateCallUnity(String result);

    public native void requestAliyunOSSCallUnity(String result1, boolean result2);

    public native void requestSurveyCallUnity(String key, String result);

    public native void requestGetSceneNameCallUnity();

    public native void requestGetNodeInfoCallUnity();

    public native void requestGameParamCallUnity(String key, int result);

    public native void questionnaireUnity(boolean result);

    public native void getWeChatInfo(int type);

    public native int getIsHarmonyOs();

    public native void shockPhone();

    public native void shockPhoneTime(long time);

    public native void failLevel(String lev, String nickName);

    public native void startLevel(String lev);

    public native void finishLevel(String lev, String nickName);

    public native void getUserSysInfo(String key);

    public native String getAssetsFileData(String assetFileName);

    public native void getIntegralData();

    public native void getInviteInfo();

    public native void inviteLogin();

    public native void inviteBindWX(String key1, String key2, String key3, String wxName);

    public native void inviteWithDraw(int wxName, float amount);

    public native void inviteShare();

    public native void inviteVisit();

    public native void invitePassReport(int wxName);

    public native void inviteADReport(int wxName);

    public native void inviteGetRankInfo();

    public native void netCashWXLogin(String key1, String key2, String key3, String wxName);

    public native void netCashBindWX(String key1, String key2, String key3, String wxName);

    public native void netCashBindAL(String key);

    public native void netCashLogin();

    public native void netCashWithDrawCoins(String wxName, int lev, float nickName1);

    public native void netCashEnterWallet();

    public native void netCashAwardCoins(int coins);

    public native void netCashAliWithDraw(String nickName5, String nickName6, String nickName7, float nickName8, String nickName9, String levelId, String nickName);

    public native void netCashWithdraw(int wxName, float amount);

    public native void netCashLimitWithdraw(int wxName, float amount);

    public native void netCashGetCoins();

    public native void netCashGetRecordRequire(String wxName);

    public native void netCashCustomWithDraw(String wxName, float amount);

    /**
     * Java picks overloads at compile time by argument type. netCashGetRequireWithDraw(a, b, 3)
     * binds to this int form, while (a, b, 3f) binds to the float form below, so changing a
     * caller's literal type silently switches methods.
     */
    public native void netCashGetRequireWithDraw(String wxName1, String wxName2, int amount);

    public native void netCashGetRequireWithDraw(String wxName1, String wxName2, float wxName3);

    public native void netCashQuickAward(int wxName, String pvpTicket, int i);

    public native void netCashGetPiggly();

    public native void netCashGetPigglyInfo();

    public native void netCashGetNewWithDraw(String wxName1, String wxName2, float wxName3);

    public native void netCashGetWithDrawConfig();

    public native void netCashGetUserInfo(String key, String token);

    public native void netCashWithdraw(String wxName1, int wxName2, float wxName3);

    public native void netCashLimitWithdraw(String wxName1, int wxName2, float wxName3);

    public native void pvpLogin(String key1, String key2, String key3);

    public native void pvpBindWX(String key1, String key2, String key3);

    public native void pvpWithDraw(String key1);

    public native void pvpWithDrawList(int wxName, int amount);

    public native void pvpGameStart(String key1);

    public native void pvpReceiveAward(String key1);

    public native void pvpTicketReport(int wxName, int amount);

    public native void pvpAdReport(int wxName);

    public native boolean getAuditSwitch();

    public native String nativeGetConfigString();

    public native int getMarketType();

    public native String getTasksActvitys();

    public native boolean getKeyEnable();

    public native void setKeyEnable(boolean sCanOpenAd);

    public native void getAccountInfo();

    public native void getVerForNet();

    public native void getSurveyVerForNet();

    public native String getScreenSafeRect();
    public native String getLaunchOption();

    /**
     * Android's permission callback: permissions[i] pairs with xLenArray[i], which holds
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). Both arrays can be empty
     * when the request is cancelled, so code must not assume index 0 exists.
     */
    @Override
    public native void onRequestPermissionsResult(int xLen, String[] permissions, int[] xLenArray);

    public native String getAutoNodeInfo();

    public native void setNodeInfo(String autoNodeInfo);

    /**
     * The two getFeeItemByTypeAndId overloads differ only in the second argument:
     * getFeeItemByTypeAndId(1, 7) reaches the int form and getFeeItemByTypeAndId(1, "7") reaches
     * the String form. getDefaultFeeItem splits the same way.
     */
    public native String getFeeInfoByType(int type);

    public native String getFeeItemByTypeAndId(int type, String feeItemId);

    public native String getFeeItemByTypeAndId(int type, int feeItemId);

    public native int getDefaultPayType();

    public native String getDefaultFeeInfo();

    public native String getDefaultFeeItem(String feeItem);

    public native String getDefaultFeeItem(int type);

    public native void initGameConfig(int id);

    /**
     * The overloads of gameSystemLogin and gameSystemQuery differ in length and in whether one
     * slot is a HashMap or a String. A literal null in that slot matches both forms, so Java
     * reports the call as ambiguous unless the null is cast.
     */
    public native void gameSystemLogin(String key1, String key2, String key3, int id1, int id11, int id12, int id111, HashMap<String, String> hashMap, String nickName1, String nickName2, String nickName3);

    public native void gameSystemLogin(String key1, String key2, String key3, int id1, int id11, int id12, int id111, String nickName1, String nickName2, String orderId, String nickName3);

    public native void gameSystemLogin(String key1, String key2, String key3, String key4, int id1, int id11, int id12, int id111, HashMap<String, String> hashMap, String nickName, String nickName1, String nickName2);

    public native void gameSystemRegister(String key1, String key2, String key3, int id1, int id11, int id12, int id111, HashMap<String, String> hashMap, String nickName, String nickName1, String nickName2);

    /**
     * gameSystemQuery has a one-argument form plus two twelve-argument forms that split on the
     * HashMap-or-String slot described above.
     */
    public native void gameSystemQuery(String nickName);

    public native void gameSystemQuery(String nickName, String nickName1, String nickName2, String nickName3, int id1, int id11, int id12, int id111, String nickName4, String nickName5, String nickName6, String nickName7);

    public native void gameSystemQuery(String nickName, String nickName1, String nickName2, String nickName3, int id1, int id11, int id12, int id111, HashMap<String, String> hashMap, String nickName4, String nickName5, String nickName6);

    /**
     * The two gameSystemReport forms both take seven arguments. The fifth is a String in the first
     * and a HashMap in the second.
     */
    public native void gameSystemReport(String nickName, int id, int id1, int id11, String nickName1, String nickName2, String nickName3);

    public native void gameSystemReport(String nickName, int id, int id1, int id11, HashMap<String, String> hashMap, String nickName1, String nickName2);

    public native void gameSystemBind(String nickName, String nickName1, String nickName2, String nickName3, String nickName4, int id);

    /**
     * setGameSystemUrl takes one or two strings, and the argument count alone picks the form.
     */
    public native void setGameSystemUrl(String key1);

    public native void setGameSystemUrl(String key1, String key2);

    public native void setDomainType(int domainType);

    public native void setAuthForceClose(boolean open);

    public native void openAuth();

    public native int authState();

    public native void getUserInfo(int type);

    public native void loginAndGetUserInfo(int type);

    public native String getBuyUserId();

    public native String getBuyChannel();

    public native String getSubChannel();

    public native void getOrderDataV3(String serialNumber);

    public native void getLostOrderDataV3();

    public native void updateOrderStateV3(String serialNumber);

    public native String getUnshippedOrderList();

    public native void openNewIntegralActivityV3(String nickName);

    public native void getProdouctDataV3();

    public native void xyxAdClickExposure(boolean flag, String data);

    public native void getSurveyWinConfig();

    public native void getBlackConfig(String nickName);

    public native void getMailConfig(String nickName);

    public native void getDhmInfo(String nickName);

    public native void getGameNoticeConfig();

    public native void getLoginNoticeConfig();

    public native void getAccountLevel();

    public native void getQuestionWinConfig();

    public native void getReportUserData();

    public native void showCdKeyDialog(String cdKey);

    public native void useCDKey(String cdKey);

    public native void hideUpdateWin();

    public native void getHbGroupMsg(int height, String nickName);

    public native void getInviteDrawList(int height, int page);

    public native void getInviteDevoteList(int height, int page);

    public native void notifyNotification(int id, String title, long seconds, int id1, HashMap<String, String> prg);

    public native void requestPermissions(String permission);

    public native boolean grantedPermission(String permission);

    public native void getOrderData(String orderId);

    public native void getLostOrderData();

    public native void checkOrderId(String orderId);

    public native void sumbitRankData(String nickName, int nickName1, int nickName2, int nickName3, int nickName4);

    public native void registerBoxCallback(BoxCallback boxCallback);

    public native void updateOrderState(String orderId);

    /**
     * orderPay has sixteen overloads, all chosen at compile time. For example orderPay(3) goes to
     * (int), orderPay("3") to (String), orderPay(3, 4) to (int, int) and orderPay(3, "x") to (int,
     * String). orderPay(null) is ambiguous between the String and HashMap forms and does not
     * compile.
     */
    public native void orderPay(String orderId);

    public native void orderPay(int productId);

    public native void orderPay(String orderId, int productId);

    public native void orderPay(int productId, int nickName);

    public native void orderPay(int productId, int nickName, int productId1, String nickName1);

    public native void orderPay(int productId, int nickName, String nickName1);

    public native void orderPay(String orderId, int productId, int nickName, String nickName1);

    public native void orderPay(String orderId, int productId, String nickName);

    public native void orderPay(String orderId, String nickName);

    public native void orderPay(int productId, String nickName);

    public native void orderPay(HashMap<String, String> prg);

    public native void orderPay(int productId, HashMap<String, String> prg);

    /**
     * The four long orderPay forms differ only in whether the first argument is an int or a String
     * and whether a ninth String is present. Reordering arguments of the same type still compiles
     * and binds silently.
     */
    public native void orderPay(int productId, int amount, String orderId, String desc, int payType, String extra1, String extra2, String extra3);

    public native void orderPay(int productId, int amount, String orderId, String desc, int payType, String extra1, String extra2, String extra3, String extra4);

    public native void orderPay(String productName, int amount, String orderId, String desc, int payType, String extra1, String extra2, String extra3);

    public native void orderPay(String productName, int amount, String orderId, String desc, int payType, String extra1, String extra2, String extra3, String extra4);

    public native void kafkaReport(int kind, String orderId);

    public native boolean checkHasCutout();

    /**
     * orderPayWithType copies the argument shapes of two orderPay forms, (int, int, int, String)
     * and (String, int, int, String), so a call changes method only by name.
     */
    public native void orderPayWithType(int productId, int nickName, int productId1, String nickName1);

    public native void orderPayWithType(String orderId, int productId, int nickName, String nickName1);

    public native String getOpenGLVersion();

    public native void login(int productId);

    public native String consumePayOrder(String orderId);

    public native String getCLsn();

    public native String getLsn();

    public native void getProdouctData();

    public native void getCashConfig();

    public native void replenishmentPayOrder();

    public native void TJProfileSignIn(String nickName, String nickName1);

    public native void TJProfileSignOff();

    public native void TJCustomEvent(String orderId);

    public native void TJCustomEvent(String orderId, String nickName);

    public native void TJCustomEvent(String orderId, HashMap<String, String> prg);

    public native void TJEventValue(String orderId, HashMap<String, String> prg, int productId);

    public native void TJEventValue(String orderId, String nickName, int productId);

    /**
     * TJPay, TJPayAndBuy and TJBonus each come in a numeric form and a String form. An int literal
     * passed where a double is declared widens automatically, so TJPay(1, 2, 3) binds to the
     * double form.
     */
    public native void TJPay(double orderId, double nickName, int productId);

    public native void TJPayAndBuy(double orderId, String nickName, int productId, double nickName1, int i);

    public native void TJPayAndBuy(String orderId, String nickName, int productId, String nickName1, int i);

    public native void TJUse(String orderId, int productId, double nickName);

    public native void TJPayCharge(String orderId, int productId, int nickName);

    public native void TJPay(String orderId, String nickName, int productId);

    public native void TJBonus(double orderId, int productId);

    public native void TJBonus(String orderId, int productId, double nickName, int i);

    public native void TJBuy(String orderId, int productId, double nickName);

    public native void TJChargeResult(String orderId);

    public native boolean isExistModule(String moduleName);

    public native void showPayFailDialog();

    public native void cashMoney(int type, String infoId, String packName, float orderNo, int parameter);

    public native boolean isPayReady();

    public native void setPayWxFirst();

    public native void setPayZfbFirst();

    public native void updateADCfg();

    public native void setTrackArtifact(String cfgName);

    public native String getCity();

    public native void setCommonParameter(String orderId);

    public native void setTjParameter(String orderId);

    public native String wordFilter(String orderId);

    public native void wordFilterUpdate();

    public native void upLoadFile(String orderId, String nickName);

    public native void setALiYunUpData(String data);

    public native int getHideAdFlag();

    public native void setHideAdFlag(int flag);

    public native void test();

    public native void showTipDialog(String title, String message);

    public native void showToast(String toastContent);

    public native void getChatList();

    public native void openQuestionnaire(String orderId);

    public native void reportAbTestAction(String orderId);

    public native void certification(String orderId, String nickName);

    public native boolean identityCardVerification(String orderId);

    public native void reportUserData(String orderId);

    public native void reportUserGameInfo(String key, String username, int productId, String nickName1, String nickName2, String nickName3, int productId1, int gender, String nickName4);

    public native void init();

    public native void setDebug(boolean debug);

    public native void setGameName(String gameName);

    public native void setAccountId(String accountId);

    public native void share(String orderId);

    public native void share(HashMap<String, String> prg);

    public native String getChannel();

    public native void reportBalance(int data, int coins);

    public native void openUserAgreement();

    public native void openUserAgreementNoCompany();

    public native void openUserAgreementByWeb();

    public native void openPrivacyPolicy();

    public native String getNativeData(String orderId);

    public native boolean isSupportExit();

    public native void openExitGame();

    public native void openInnerUrl(String orderId);

    public native void openUrl(String url);

    public native void downloadApp(String url);

    public native void OpenWebGLGame(String url);

    public native int getBannerHeight(String orderId);

    public native boolean isAdReady(String orderId);

    public native boolean isAdBeOpenInLevel(String adPackId, int level);

    public native void closeMSGAD(String orderId);

    public native void showMsgAD(String chId, String  t);

    public native boolean isMoreGameBtn();

    public native void openMoreGame();

    public native int getVideoLimitOpenNum();

    public native int getGiftCtrlFlagUse(int flag);

    public native void ohayooSetInitCallback();

    public native boolean isAdTypeExist(String orderId);

    public native boolean isPatch();

    public native void reportIntegral(String orderId);

    public native void ohayooGetAbConfig(String orderId);

    public native void ohayooInitCallBack(String packName, String orderNo, String nickName, String level, String error);

    public native void msgAdResultCall(String orderNo);

    public native void AdResultCall(boolean platform, ConfigItem packName);

    public native void onAdStart(boolean platform, String orderNo);

    public native void AdClickedCall(String orderNo);

    public native void setLogFlag(boolean logFlag);

    public native String getPkgName();

    public native String getVerName();

    public native String getUpdateInfo();

    public native void openAppraise();

    public native String getRemoteUrl(String packName, String orderNo);

    public native String getHostUrl(String packName, String orderNo);

    public native String getDnid();

    public native void requestXyxConfig(String orderId);

    public native String getXyxConfigString();

    public native String getImei();

    public native String getImsi();

    public native String getPrjid();

    public native String getAppid();

    public native String getUuid();

    public native String getIp();

    public native String getWifiSSID();

    public native String getCountry();

    public native String getConfigValue(String orderId);

    public native String getConfigVigameValue(String orderId);

    public native String getAppName();

    public native String getLanguage();

    public native String getSignature();

    public native String getCustomSwitch(String s);

    public native boolean getConsumeOrderSwitch();

    public native void setConsumeOrderSwitch(boolean needReportServer);

    public native String getOaid();

    public native String getRedPacketSwitch();

    public native void showYXDebugDialog();

    public native boolean isBillingPointExist(String orderKey);

    public native int openDeepLink(String orderId);

    public native int getQuestionResState();

    public native int getSurveyResState();

    public native void setSceneName(String orderId);

    public native int getChargeStatus();

    public native void checkAndShowDialogIfBlacklist();

    public native void closeAccount();

    public native int getButtonType(int orderKey);

    public native int openZfbDp();

    public native boolean CDKeyIsSupport();

    public native boolean redeemEnable();

    public native boolean openNotificationSettings();
    public native void closeAd(String adPackId);
    public native void openAd(String adPackId);

    public native void openAutoPos(String adPackId);
    public native void openMiniProgram(String appId, String startPage);
    public native void closeAutoPos(String adPackId);

    /**
     * The second openYsAd adds a trailing int. Callers that pass five ints after the String always
     * reach this first form.
     */
    public native void openYsAd(String adPackId, int x, int y, int width, int height);

    public native void openYsAd(String adPackId, int x, int y, int width, int height, int flag);

    public native String getAppKey();
    /**
     * openFeedback has three forms, with no arguments, one String or two Strings, and the argument
     * count picks the form.
     */
    public native void openClientCenter(String title, String subTitle, boolean flag);
    public native void openFeedback(String title, String subTitle);
    public native void openFeedback();
    public native void openFeedback(String id);
    public native void openIntegralActivity();
    public native void openNewIntegralActivity(String id);
    public native void openActivityWeb(String id, String title);
    public native void openActivityNotice();
    public native void openActivityPage();
    public native void openMarket(String marketName);
    public native void openMarketPlus(String marketName, String packageName);
    public native void openDialogWeb(String id, String title);
    public native void openRank();
    public native void openSurveyH5(String id);
    public native void openQuestionH5(String id);
    public native void openWxCustomer(String title, String subTitle);
    public native void openDB();
    public native boolean isSupportSocialAgent(int flag);
    /**
     * This openAd adds four ints after the String. The one-argument openAd above is a separate
     * overload.
     */
    public native void openAd(String title, int img1Id, int titleId, int textId, int img2Id);
    public native String getAndroidId();
    public native String getAdPositionParam(String title,String subTitle);

    /**
     * ClearPayList, ClearTradeIdList and ClearTradeInfoList take an int, a String and a String,
     * the element types of payList, tradeList and tradeInfoList. All three are native, as are the
     * array-returning Get methods after them.
     */
    public native void ClearPayList(int productId);

    public native void ClearTradeIdList(String tradeId);

    public native void ClearTradeInfoList(String tradeInfo);

    /**
     * Returns a fresh Java array from native code, so callers should allow a zero length.
     */
    public native String[] GetLostTradeIdList();

    public native String[] GetLostTradeInfoList();

    public native int[] GetPayList();

}
