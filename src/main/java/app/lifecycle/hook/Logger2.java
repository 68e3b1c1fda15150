/*
 * Declares the Java side of a large native interface: every method in the class and in its nested
 * types is declared native, so the Java code holds only signatures, stored constructor arguments
 * and static initializers. Most members are static and are called directly on the class, while
 * four instance methods need a Logger2 object. The nested Runnable types copy their constructor
 * arguments into public final fields for their native run to use, and the ResultHandler types
 * implement ResultCallback.Listener with a native onResult. Each type's static block calls
 * _5ligu.classes2Init0 with its own integer exactly once, when the JVM initializes that type, so
 * the call comes before any of that type's native code can run.
 */
package app.lifecycle.hook;

import android.support.util._5ligu;

import app.di.registry.callback.BoxCallback;

import java.util.HashMap;

/**
 * The class has no fields and only the implicit public no-argument constructor. That constructor
 * matters only for the four instance methods near the end of the class; every other member is
 * static and needs no object. Overloads are resolved at compile time from the static types of the
 * arguments, and several pairs differ only by String versus HashMap in one position, so a bare
 * null in that position fails to compile and needs a cast.
 */
public class Logger2 {

    static {
        // Runs once, when the JVM initializes Logger2. That happens before the first call to any
        // static method here and before the first new Logger2(), so this call always comes before
        // any native member of the outer class runs. Initializing a nested class does not
        // initialize Logger2, and using Logger2 does not run the nested classes' blocks; each
        // nested type has its own block with its own integer.
        _5ligu.classes2Init0(986);
    }

    /**
     * Returns a primitive boolean, so the native side cannot signal "unknown" with null; callers
     * only ever see true or false. As with every native member in this class, a call throws
     * UnsatisfiedLinkError if no implementation is bound to it when it is invoked.
     */
    public static native boolean CDKeyIsSupport();

    public static native void OpenWebGLGame(String url);

    /**
     * The two TJBonus overloads differ in arity. This form takes a double amount and an int
     * source, so TJBonus(5, 2) compiles to this method with the int 5 widened to 5.0.
     */
    public static native void TJBonus(double amount, int source);

    /**
     * The four-argument form puts item and count before a double price. A call like TJBonus("gem",
     * 3, 10, 1) widens the 10 to 10.0 and binds here.
     */
    public static native void TJBonus(String item, int count, double price, int source);

    /**
     * TJBuy and TJUse share the (String, int, double) shape; an integer price such as 6 widens to
     * 6.0 without a cast.
     */
    public static native void TJBuy(String item, int count, double price);

    public static native void TJChargeResult(String result);

    public static native void TJCustomEvent(String eventId);

    /**
     * TJCustomEvent(id, "x") binds here. TJCustomEvent(id, null) does not compile, because null
     * fits both this String overload and the HashMap<String, String> overload below; write
     * (String) null to pick this one.
     */
    public static native void TJCustomEvent(String eventId, String label);

    /**
     * Takes the caller's HashMap typed as HashMap<String, String>; the Java side stores nothing,
     * so the map goes straight to the native call.
     */
    public static native void TJCustomEvent(String eventId, HashMap<String, String> params);

    /**
     * TJEventValue has the same String-versus-HashMap split in its second position as
     * TJCustomEvent, so TJEventValue(id, null, 1) is ambiguous and must be cast to one of the two
     * types.
     */
    public static native void TJEventValue(String eventId, String label, int value);

    public static native void TJEventValue(String eventId, HashMap<String, String> params, int value);

    /**
     * The two TJPay overloads differ only in the types of money and coin. TJPay(6, 60, 1) binds
     * here with both ints widened to double. TJPay(null, null, 1) binds to the String overload,
     * because null cannot become a double.
     */
    public static native void TJPay(double money, double coin, int source);

    /**
     * Binds when money and coin are both Strings, for example TJPay("6", "60", 1). A mixed call
     * such as TJPay(6, "60", 1) matches neither overload and does not compile.
     */
    public static native void TJPay(String money, String coin, int source);

    /**
     * In TJPayAndBuy, money and price are either both double (here) or both String (next
     * overload). TJPayAndBuy(6, "item", 1, 3, 1) widens 6 and 3 to double and binds here, while
     * (6.0, "item", 1, "3", 1) matches neither and does not compile.
     */
    public static native void TJPayAndBuy(double money, String item, int count, double price, int source);

    public static native void TJPayAndBuy(String money, String item, int count, String price, int source);

    /**
     * amount is an int here, not the double or String used by TJPay, so a fractional value must be
     * converted before the call; an explicit cast such as (int) 9.9 truncates to 9.
     */
    public static native void TJPayCharge(String orderId, int amount, int source);

    public static native void TJProfileSignIn(String userId, String provider);

    public static native void TJProfileSignOff();

    public static native void TJUse(String item, int count, double price);

    public static native void applicationExit();

    public static native int authState();

    /**
     * The fourth parameter is a float. A double literal such as 1.5 does not convert implicitly
     * and fails to compile; write 1.5f or cast. An int argument widens to float without a cast.
     */
    public static native void cashMoney(int type, String errorMessage, String errorItem, float errorCode, int classLineNo);

    public static native void certification(String orderId, String name);

    public static native boolean checkHasCutout();

    public static native void checkOrderId(String orderId);

    public static native void closeAccount();

    public static native void closeAd(String str1);

    public static native void closeAutoPos(String str);

    public static native void closeMSGAD(String str);

    /**
     * Returns a String, while checkOrderId, getOrderData and updateOrderState take an order id and
     * return void; this is the only one of these order-id methods that hands back a direct result.
     */
    public static native String consumePayOrder(String orderId);

    public static native void contentLayoutMoveUp();

    public static native void d(String str, String data);

    public static native void downloadApp(String url);

    public static native void exposure(String type, String data);

    public static native void failLevel(String level, String reason);

    public static native void finishLevel(String level, String reason);

    public static native void gameHolidays();

    public static native void gameSystemBind(String appId, String userId, String token, String platform, String extra, int type);

    /**
     * The two gameSystemLogin overloads take eleven arguments each and differ only in the eighth,
     * which is a String here and a HashMap<String, String> in the next overload. A null there is
     * ambiguous and needs a cast to choose.
     */
    public static native void gameSystemLogin(String appId, String userId, String token, int level, int vipLevel, int coins, int diamonds,
            String extra, String channel, String version, String sign);

    public static native void gameSystemLogin(String appId, String userId, String token, int level, int vipLevel, int coins, int diamonds,
            HashMap<String, String> extra, String channel, String version, String sign);

    /**
     * The single-String form and the twelve-argument forms below are told apart by arity alone.
     * The two twelve-argument forms differ only in the ninth parameter, so passing null there
     * needs a cast.
     */
    public static native void gameSystemQuery(String action);

    public static native void gameSystemQuery(String appId, String userId, String token, String type, int level, int vipLevel, int coins,
            int diamonds, String extra, String channel, String version, String sign);

    public static native void gameSystemQuery(String appId, String userId, String token, String type, int level, int vipLevel, int coins,
            int diamonds, HashMap<String, String> extra, String channel, String version, String sign);

    /**
     * gameSystemReport has seven parameters; the fifth is a String here and a HashMap<String,
     * String> in the next overload, which gives the same null ambiguity as the other
     * String/HashMap pairs.
     */
    public static native void gameSystemReport(String userId, int level, int coins, int diamonds, String extra, String channel, String version);

    public static native void gameSystemReport(String userId, int level, int coins, int diamonds, HashMap<String, String> extra, String channel,
            String version);

    public static native void getAccountInfo();

    public static native void getAccountLevel();

    public static native String getAdPositionParam(String adType, String shopping);

    public static native String getAndroidId();

    public static native String getAppKey();

    public static native String getAppName();

    public static native String getAppid();

    public static native String getAssetsFileData(String data);

    public static native boolean getAuditSwitch();

    public static native String getAutoNodeInfo();

    /**
     * Returns a primitive int from a single String argument; no null or sentinel can come back
     * from this declaration.
     */
    public static native int getBannerHeight(String str1);

    public static native void getBlackConfig(String key);

    public static native int getButtonType(int type);

    public static native String getBuyChannel();

    public static native String getBuyUserId();

    public static native String getCLsn();

    public static native void getCashConfig();

    public static native String getChannel();

    public static native int getChargeStatus();

    public static native void getChatList();

    public static native String getCity();

    public static native String getConfigValue(String gameConfigString);

    public static native String getConfigVigameValue(String key);

    public static native boolean getConsumeOrderSwitch();

    public static native String getCountry();

    public static native int getCurBatteryLev();

    public static native String getCustomSwitch(String key);

    public static native String getDefaultFeeInfo();

    /**
     * getDefaultFeeItem(3) binds to this int overload and getDefaultFeeItem("3") binds to the
     * String one. A char argument such as '3' widens to the int 51 and also binds here, not to the
     * String version.
     */
    public static native String getDefaultFeeItem(int id);

    public static native String getDefaultFeeItem(String id);

    public static native int getDefaultPayType();

    public static native void getDhmInfo(String uId);

    public static native String getDnid();

    /**
     * Returns a long. Assigning the result to an int needs an explicit cast, which keeps only the
     * low 32 bits, so keep the value in a long for time arithmetic.
     */
    public static native long getElapsedRealtime();

    public static native String getFeeInfoByType(int type);

    /**
     * getFeeItemByTypeAndId(1, 2) binds here and getFeeItemByTypeAndId(1, "2") binds to the
     * String-id overload. getFeeItemByTypeAndId(1, null) also binds there, because null cannot be
     * an int.
     */
    public static native String getFeeItemByTypeAndId(int value, int payCode);

    public static native String getFeeItemByTypeAndId(int type, String id);

    public static native void getGameNoticeConfig();

    public static native int getGiftCtrlFlagUse(int giftId);

    public static native void getHbGroupMsg(int isDebug, String data);

    public static native int getHideAdFlag();

    public static native String getHostUrl(String key, String defaultUrl);

    public static native String getImei();

    public static native String getImsi();

    public static native void getIntegralData();

    /**
     * page and size are both ints with no defaults on the Java side; getInviteDrawList has the
     * same (page, size) order.
     */
    public static native void getInviteDevoteList(int page, int size);

    public static native void getInviteDrawList(int page, int size);

    public static native void getInviteInfo();

    public static native String getIp();

    public static native int getIsHarmonyOs();

    public static native boolean getKeyEnable();

    public static native String getLanguage();

    public static native String getLaunchOption();

    public static native void getLoginNoticeConfig();

    public static native void getLostOrderData();

    public static native void getLostOrderDataV3();

    public static native String getLsn();

    public static native void getMailConfig(String url);

    public static native int getMarketType();

    public static native int getMusicVolume();

    public static native String getNativeData(String key);

    public static native int getNetState();

    public static native String getOaid();

    public static native String getOpenGLVersion();

    public static native void getOrderData(String orderId);

    public static native void getOrderDataV3(String orderId);

    public static native String getPkgName();

    public static native String getPrjid();

    public static native void getProdouctData();

    public static native void getProdouctDataV3();

    public static native int getQuestionResState();

    public static native void getQuestionWinConfig();

    public static native String getRedPacketSwitch();

    public static native String getRemoteUrl(String str, String urlKey);

    public static native void getReportUserData();

    public static native String getScreenSafeRect();

    public static native String getSignature();

    public static native String getSubChannel();

    public static native int getSurveyResState();

    public static native void getSurveyVerForNet();

    public static native void getSurveyWinConfig();

    public static native String getTasksActvitys();

    public static native String getUnshippedOrderList();

    public static native void getUnshippedOrderListInThread();

    public static native String getUpdateInfo();

    public static native void getUserInfo(int type);

    public static native void getUserSysInfo(String productId);

    public static native String getUuid();

    public static native void getVerForNet();

    public static native String getVerName();

    public static native int getVideoLimitOpenNum();

    public static native void getWeChatInfo(int type);

    public static native String getWifiSSID();

    public static native String getXyxConfigString();

    /**
     * Returns a boolean for one permission String per call; checking several permissions means one
     * call per name.
     */
    public static native boolean grantedPermission(String permission);

    public static native void hideUpdateWin();

    public static native boolean identityCardVerification(String idCard);

    public static native void initGameConfig(int type);

    public static native void inviteADReport(int type);

    public static native void inviteBindWX(String openId, String unionId, String nickname, String avatarUrl);

    public static native void inviteGetRankInfo();

    public static native void inviteLogin();

    public static native void invitePassReport(int level);

    public static native void inviteShare();

    public static native void inviteVisit();

    /**
     * amount is a float, so a literal such as 0.3 must be written 0.3f. The id int comes first,
     * the same order used by netCashWithdraw(int, float) and netCashLimitWithdraw(int, float).
     */
    public static native void inviteWithDraw(int id, float amount);

    public static native boolean isAdBeOpenInLevel(String adType, int level);

    public static native boolean isAdReady(String adType);

    public static native boolean isAdTypeExist(String modulName);

    public static native boolean isBillingPointExist(String billingPointName);

    public static native boolean isExistModule(String moduleName);

    public static native boolean isMoreGameBtn();

    public static native boolean isPatch();

    public static native boolean isPayReady();

    public static native boolean isSupportExit();

    public static native boolean isSupportSocialAgent(int type);

    public static native void kafkaReport(int price, String orderId);

    public static native void login(int type);

    public static native void loginAndGetUserInfo(int type);

    public static native String nativeGetConfigString();

    /**
     * Seven parameters; the fourth, MARKETS, is a float, and all the others are Strings.
     */
    public static native void netCashAliWithDraw(String NAMES, String EMAIL, String MSISDN, float MARKETS, String ACTION, String extraInfo,
            String extraData);

    public static native void netCashAwardCoins(int coins);

    public static native void netCashBindAL(String account);

    public static native void netCashBindWX(String openId, String unionId, String nickname, String avatarUrl);

    public static native void netCashCustomWithDraw(String id, float amount);

    public static native void netCashEnterWallet();

    public static native void netCashGetCoins();

    /**
     * netCashGetNewWithDraw and netCashGetRequireWithDraw share the (String, String, float) shape,
     * so swapping the two method names still compiles; only the name picks the target.
     */
    public static native void netCashGetNewWithDraw(String ID, String EMAIL, float MONEY);

    public static native void netCashGetPiggly();

    public static native void netCashGetPigglyInfo();

    public static native void netCashGetRecordRequire(String CMD);

    public static native void netCashGetRequireWithDraw(String ID, String EMAIL, float MONEY);

    public static native void netCashGetUserInfo(String ID, String EMAIL);

    public static native void netCashGetWithDrawConfig();

    /**
     * netCashLimitWithdraw and netCashWithdraw each come in a two-argument (int, float) form and a
     * three-argument (String, int, float) form, so arity alone picks the overload.
     */
    public static native void netCashLimitWithdraw(int id, float amount);

    public static native void netCashLimitWithdraw(String type, int id, float amount);

    public static native void netCashLogin();

    public static native void netCashQuickAward(int type, String id, int coins);

    public static native void netCashWXLogin(String openId, String unionId, String nickname, String avatarUrl);

    /**
     * Takes coins as an int and amount as a float. In a call like netCashWithDrawCoins("t", 100,
     * 1) the int 1 widens to 1.0f for the last parameter.
     */
    public static native void netCashWithDrawCoins(String type, int coins, float amount);

    public static native void netCashWithdraw(int id, float amount);

    public static native void netCashWithdraw(String type, int id, float amount);

    /**
     * delayTime is a long, so an int such as 5000 widens without a cast. The map is typed
     * HashMap<String, String> and is passed by reference.
     */
    public static native void notifyNotification(int notifyId, String title, long delayTime, int iconId, HashMap<String, String> content);

    public static native void ohayooGetAbConfig(String key);

    public static native void ohayooSetInitCallback();

    public static native void onPageEnd(String productId);

    public static native void onPageStart(String productId);

    public static native void openActivityNotice();

    public static native void openActivityPage();

    public static native void openActivityWeb(String url, String title);

    /**
     * openAd takes either a single String or the String plus four ints; nothing else separates the
     * two overloads.
     */
    public static native void openAd(String str1);

    public static native void openAd(String str1, int imageType, int position, int diDeskCX, int diDeskCY);

    public static native void openAppraise();

    public static native void openAuth();

    public static native void openAutoPos(String str);

    public static native void openClientCenter(String key, String msg, boolean isFullScreen);

    public static native void openDB();

    /**
     * Returns an int result for the link rather than void, unlike the other open methods that take
     * a URL, such as openUrl and openInnerUrl.
     */
    public static native int openDeepLink(String link);

    public static native void openDialogWeb(String url, String title);

    public static native void openExitGame();

    public static native void openFeedback();

    /**
     * openFeedback has zero-, one- and two-String forms, so the number of arguments decides which
     * runs.
     */
    public static native void openFeedback(String content);

    public static native void openFeedback(String content, String contact);

    public static native void openInnerUrl(String url);

    public static native void openIntegralActivity();

    public static native void openMarket(String pkgName);

    public static native void openMarketPlus(String key, String msg);

    public static native void openMiniProgram(String appId, String path);

    public static native void openMoreGame();

    public static native void openNewIntegralActivity(String hint);

    public static native void openNewIntegralActivityV3(String hint);

    public static native boolean openNotificationSettings();

    public static native void openPrivacyPolicy();

    public static native void openQuestionH5(String productCode);

    public static native void openQuestionnaire(String key);

    public static native void openRank();

    public static native void openSurveyH5(String code);

    public static native void openUrl(String url);

    public static native void openUserAgreement();

    public static native void openUserAgreementByWeb();

    public static native void openUserAgreementNoCompany();

    public static native void openWxCustomer(String key, String msg);

    /**
     * openYsAd differs only in a trailing int style; a five-int-argument call binds here and a
     * six-argument call binds to the next overload.
     */
    public static native void openYsAd(String adType, int x, int y, int width, int height);

    public static native void openYsAd(String adType, int x, int y, int width, int height, int style);

    public static native int openZfbDp();

    /**
     * orderPay has sixteen overloads, picked at compile time by count and static types.
     * orderPay(5) binds here, and orderPay("5") binds to orderPay(String). orderPay(null) does not
     * compile, because it fits both orderPay(String) and orderPay(HashMap<String, String>).
     */
    public static native void orderPay(int id);

    /**
     * orderPay(5, 100) binds here as (productId, payType). orderPay("5", 100) binds to (String id,
     * int price), and orderPay(5, "A1") binds to (int shopCode, String orderId). orderPay(5, null)
     * is ambiguous between the (int, String) and (int, HashMap) forms.
     */
    public static native void orderPay(int productId, int payType);

    /**
     * This four-argument form starts with an int, and orderPay(String, int, int, String) starts
     * with a String, so the type of the first argument decides. orderPay(1, 2, 3, null) binds
     * here, since 1 cannot be a String.
     */
    public static native void orderPay(int shopCode, int shopId, int startTime, String payLoadType);

    /**
     * The three-argument forms split on the first argument: orderPay(7, 600, "d") binds here,
     * while orderPay("7", 600, "d") binds to the String-id version.
     */
    public static native void orderPay(int id, int price, String desc);

    /**
     * The eight- and nine-argument forms differ only by the trailing channel String. Each comes in
     * an int-id and a String-id variant, so the first argument picks between those.
     */
    public static native void orderPay(int id, int price, String name, String desc, int count, String userData, String extra, String sign);

    public static native void orderPay(int id, int price, String name, String desc, int count, String userData, String extra, String sign,
            String channel);

    /**
     * An int followed by a String; a String literal or a String-typed null in the second place
     * lands here.
     */
    public static native void orderPay(int shopCode, String orderId);

    /**
     * Binds for an int followed by a HashMap<String, String>, which the Java side passes on
     * unchanged.
     */
    public static native void orderPay(int id, HashMap<String, String> params);

    public static native void orderPay(String id);

    public static native void orderPay(String id, int price);

    public static native void orderPay(String id, int price, int payType, String userData);

    public static native void orderPay(String id, int price, String desc);

    public static native void orderPay(String id, int price, String name, String desc, int count, String userData, String extra, String sign);

    public static native void orderPay(String id, int price, String name, String desc, int count, String userData, String extra, String sign,
            String channel);

    /**
     * orderPay("a", null) binds here, because null cannot fill the int of orderPay(String, int).
     */
    public static native void orderPay(String id, String userData);

    public static native void orderPay(HashMap<String, String> params);

    /**
     * The only orderPay overload that starts with a boolean, so any call beginning with true or
     * false binds here.
     */
    public static native void orderPay(boolean isCustom, String params);

    /**
     * orderPayWithType comes in int-id and String-id forms with the same remaining (int, int,
     * String) parameters; the id's static type picks the overload.
     */
    public static native void orderPayWithType(int id, int price, int payType, String userData);

    public static native void orderPayWithType(String id, int price, int payType, String userData);

    public static native void pullLaunchAppList(String pkgNames);

    public static native void pvpAdReport(int type);

    public static native void pvpBindWX(String openId, String nickname, String avatarUrl);

    public static native void pvpGameStart(String roomId);

    public static native void pvpLogin(String userId, String nickname, String avatarUrl);

    public static native void pvpReceiveAward(String awardId);

    public static native void pvpTicketReport(int type, int count);

    public static native void pvpWithDraw(String id);

    public static native void pvpWithDrawList(int page, int size);

    public static native void rankListUserData(String str1, String str2);

    public static native boolean redeemEnable();

    public static native void replenishmentPayOrder();

    public static native void reportAbTestAction(String action);

    public static native void reportBalance(int price, int count);

    public static native void reportIntegral(String data);

    public static native void reportUserData(String price);

    /**
     * Nine parameters with three ints, at positions three, seven and eight, placed between
     * Strings. Adjacent ints such as vipLevel and power are easy to transpose without a compile
     * error.
     */
    public static native void reportUserGameInfo(String appId, String userId, int level, String roleName, String serverId, String serverName, int vipLevel,
            int power, String extra);

    public static native void requestPermissions(String key);

    public static native void requestXyxConfig(String url);

    public static native void setALiYunUpData(String data);

    public static native void setAccountId(String accountId);

    public static native void setAuthForceClose(boolean forceClose);

    public static native void setCommonParameter(String error);

    public static native void setConsumeOrderSwitch(boolean enabled);

    public static native void setDebug(boolean isOpen);

    public static native void setDomainType(int key);

    public static native void setGameName(String name);

    public static native void setGameSystemUrl(String url);

    /**
     * setGameSystemUrl takes one URL or a URL plus a second String, chosen by arity.
     */
    public static native void setGameSystemUrl(String url, String backupUrl);

    public static native void setHideAdFlag(int flag);

    public static native void setKeyEnable(boolean enabled);

    public static native void setLogFlag(boolean error);

    public static native void setNodeInfo(String info);

    public static native void setPayWxFirst();

    public static native void setPayZfbFirst();

    public static native void setSceneName(String name);

    public static native void setTjParameter(String error);

    public static native void setTrackArtifact(String data);

    /**
     * share(null) is ambiguous between this String overload and share(HashMap<String, String>), so
     * the caller must cast.
     */
    public static native void share(String content);

    public static native void share(HashMap<String, String> params);

    public static native void shockPhone();

    /**
     * millis is a long; an int such as 200 widens on its own.
     */
    public static native void shockPhoneTime(long millis);

    public static native void showMsgAD(String str1, String str2);

    public static native void showPayFailDialog();

    public static native void showToast(String key);

    public static native void showYXDebugDialog();

    public static native void startLevel(String level);

    /**
     * Five parameters where everything after the first String is an int, so argument order is
     * checked only by position, not by type.
     */
    public static native void sumbitRankData(String rankId, int score, int level, int time, int extra);

    public static native void upLoadFile(String path, String url);

    public static native void upScoreUserData(String str1, String str2);

    public static native void updateADCfg();

    public static native void updateOrderState(String orderId);

    public static native void updateOrderStateV3(String orderId);

    public static native void updateWxInfoUserData(String openId, String nickname, String avatarUrl, String gender);

    public static native void useCDKey(String cdkey);

    /**
     * Returns a String result for the word passed in; wordFilterUpdate takes no arguments and
     * returns nothing.
     */
    public static native String wordFilter(String word);

    public static native void wordFilterUpdate();

    public static native void xyxAdClickExposure(boolean click, String data);

    /**
     * This and the next three methods are instance natives. Calling one needs a Logger2 object,
     * and creating one with new Logger2() first runs the class's static block if that has not
     * happened yet.
     */
    public native void checkAndShowDialogIfBlacklist();

    /**
     * Logger2 declares no fields, so the Java side keeps no reference to the callback; it is
     * handed straight to the native method.
     */
    public native void registerBoxCallback(BoxCallback callback);

    public native void showCdKeyDialog(String key);

    public native void showTipDialog(String key, String value);

    /**
     * A static nested class: it holds no implicit reference to a Logger2 instance, and it has no
     * fields, so run receives no stored arguments from Java.
     */
    public static class BridgeTaskA implements Runnable {
        static {
            // Runs once, the first time BridgeTaskA is initialized, for example on the first new
            // BridgeTaskA(). This is independent of Logger2's own block.
            _5ligu.classes2Init0(705);
        }

        @Override
        public native void run();
    }

    /**
     * Captures one String at construction for its native run. Because the field is final and set
     * in the constructor, any thread that later receives the object sees the stored value,
     * provided no reference to the object leaks out while it is being built.
     */
    public static class StringTaskA implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(46);
        }

        public StringTaskA(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * The fields mirror, in order, the parameter types of orderPay(int, int, int, String) and
     * orderPayWithType(int, int, int, String). They keep the values exactly as given at
     * construction and cannot be reassigned.
     */
    public static class IntIntIntStringTask implements Runnable {
        public final int param1;
        public final int param2;
        public final int param3;
        public final String param4;

        static {
            _5ligu.classes2Init0(804);
        }

        public IntIntIntStringTask(int param1, int param2, int param3, String param4) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
        }
        @Override
        public native void run();
    }

    /**
     * The fields follow the (String, int, int, String) order of orderPay(String, int, int, String)
     * and orderPayWithType(String, int, int, String).
     */
    public static class StringIntIntStringTask implements Runnable {
        public final String param1;
        public final int param2;
        public final int param3;
        public final String param4;

        static {
            _5ligu.classes2Init0(566);
        }

        public StringIntIntStringTask(String param1, int param2, int param3, String param4) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
        }
        @Override
        public native void run();
    }

    /**
     * Holds a single int copied at construction; later changes to the caller's variable do not
     * affect it.
     */
    public static class IntTask implements Runnable {
        public final int param1;

        static {
            _5ligu.classes2Init0(954);
        }

        public IntTask(int param1) {
            this.param1 = param1;
        }

        @Override
        public native void run();
    }

    /**
     * Holds a String and three ints. Its int fields have no range checks on the Java side, so
     * negative or zero values are stored as given.
     */
    public static class StringIntIntIntTask implements Runnable {
        public final String param1;
        public final int param2;
        public final int param3;
        public final int param4;

        static {
            _5ligu.classes2Init0(464);
        }

        public StringIntIntIntTask(String param1, int param2, int param3, int param4) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
        }

        @Override
        public native void run();
    }

    /**
     * The eight fields follow the order of the int-id eight-argument orderPay: two ints, two
     * Strings, an int, then three Strings.
     */
    public static class EightArgTaskA implements Runnable {
        public final int param1;
        public final int param2;
        public final String param3;
        public final String param4;
        public final int param5;
        public final String param6;
        public final String param7;
        public final String param8;

        static {
            _5ligu.classes2Init0(398);
        }

        public EightArgTaskA(int param1, int param2, String param3, String param4, int param5, String param6, String param7, String param8) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
            this.param6 = param6;
            this.param7 = param7;
            this.param8 = param8;
        }
        @Override
        public native void run();
    }

    /**
     * The fields follow the (String, int, String) order of the String-id three-argument orderPay.
     */
    public static class StringIntStringTask implements Runnable {
        public final String param1;
        public final int param2;
        public final String param3;

        static {
            _5ligu.classes2Init0(382);
        }

        public StringIntStringTask(String param1, int param2, String param3) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
        }
        @Override
        public native void run();
    }

    /**
     * Same shape as StringTaskA, with its own static block and native run, so the two types are
     * not interchangeable as run targets.
     */
    public static class StringTaskB implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(729);
        }

        public StringTaskB(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * Stores the caller's map itself, not a copy. Changes made to that map before run executes are
     * therefore visible through param1.
     */
    public static class MapTaskA implements Runnable {
        public final HashMap param1;

        static {
            _5ligu.classes2Init0(599);
        }

        public MapTaskA(HashMap param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * Has no instance fields, so its native run works without stored arguments.
     */
    public static class OuterRefTask implements Runnable {
        static {
            _5ligu.classes2Init0(416);
        }

        public OuterRefTask(Logger2 outer) {
        }
        @Override
        public native void run();
    }

    public static class StringTaskC implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(830);
        }

        public StringTaskC(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * The fields follow the (String, int, int, int, int) order of openAd(String, int, int, int,
     * int) and the five-argument openYsAd.
     */
    public static class StringFourIntTaskA implements Runnable {
        public final String param1;
        public final int param2;
        public final int param3;
        public final int param4;
        public final int param5;

        static {
            _5ligu.classes2Init0(433);
        }

        public StringFourIntTaskA(String param1, int param2, int param3, int param4, int param5) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
        }
        @Override
        public native void run();
    }

    /**
     * Another single-String task; the String is stored as given, null included, since the
     * constructor performs no checks.
     */
    public static class StringTaskD implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(283);
        }

        public StringTaskD(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    public static class StringTaskE implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(169);
        }

        public StringTaskE(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * Holds two Strings in the order given; because both fields have the same type, swapped
     * arguments compile without error.
     */
    public static class TwoStringTaskA implements Runnable {
        public final String param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(432);
        }

        public TwoStringTaskA(String param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    /**
     * No fields; the constructor is the implicit public one, so instances are created with new
     * PlainTaskB() and carry no data.
     */
    public static class PlainTaskB implements Runnable {
        static {
            _5ligu.classes2Init0(98);
        }

        @Override
        public native void run();
    }

    public static class PlainTaskC implements Runnable {
        static {
            _5ligu.classes2Init0(862);
        }

        @Override
        public native void run();
    }

    /**
     * The fields follow the (int, String) order of orderPay(int, String).
     */
    public static class IntStringTask implements Runnable {
        public final int param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(421);
        }

        public IntStringTask(int param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    public static class StringTaskF implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(65);
        }

        public StringTaskF(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    public static class PlainTaskD implements Runnable {
        static {
            _5ligu.classes2Init0(935);
        }

        @Override
        public native void run();
    }

    /**
     * Stores only the String argument; run reads it from param2.
     */
    public static class OuterRefStringTask implements Runnable {
        public final String param2;

        static {
            _5ligu.classes2Init0(23);
        }

        public OuterRefStringTask(Logger2 outer, String param2) {
            this.param2 = param2;
        }

        @Override
        public native void run();
    }

    /**
     * Like MapTaskA, this keeps the caller's map by reference, so the map's contents are read at
     * run time, not fixed at construction.
     */
    public static class MapTaskB implements Runnable {
        public final HashMap param1;

        static {
            _5ligu.classes2Init0(306);
        }

        public MapTaskB(HashMap param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    public static class PlainTaskE implements Runnable {
        static {
            _5ligu.classes2Init0(236);
        }

        @Override
        public native void run();
    }

    public static class PlainTaskF implements Runnable {
        static {
            _5ligu.classes2Init0(529);
        }

        @Override
        public native void run();
    }

    /**
     * The fields follow the (String, int) order shared by orderPay(String, int) and
     * isAdBeOpenInLevel(String, int).
     */
    public static class StringIntTask implements Runnable {
        public final String param1;
        public final int param2;

        static {
            _5ligu.classes2Init0(182);
        }

        public StringIntTask(String param1, int param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    public static class StringTaskG implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(196);
        }

        public StringTaskG(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * The fields follow the (boolean, String) order used by orderPay(boolean, String) and
     * xyxAdClickExposure(boolean, String).
     */
    public static class BoolStringTask implements Runnable {
        public final boolean param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(797);
        }

        public BoolStringTask(boolean param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    /**
     * Like EightArgTaskA except that the first field is a String, matching the String-id
     * eight-argument orderPay.
     */
    public static class EightArgTaskB implements Runnable {
        public final String param1;
        public final int param2;
        public final String param3;
        public final String param4;
        public final int param5;
        public final String param6;
        public final String param7;
        public final String param8;

        static {
            _5ligu.classes2Init0(514);
        }

        public EightArgTaskB(String param1, int param2, String param3, String param4, int param5, String param6, String param7, String param8) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
            this.param6 = param6;
            this.param7 = param7;
            this.param8 = param8;
        }
        @Override
        public native void run();
    }

    public static class StringTaskH implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(60);
        }

        public StringTaskH(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    public static class StringTaskI implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(656);
        }

        public StringTaskI(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * Another two-String holder; each of the TwoString types has its own initializer integer and
     * its own native run.
     */
    public static class TwoStringTaskB implements Runnable {
        public final String param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(341);
        }

        public TwoStringTaskB(String param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    public static class TwoStringTaskC implements Runnable {
        public final String param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(554);
        }

        public TwoStringTaskC(String param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    public static class StringTaskJ implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(90);
        }

        public StringTaskJ(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * Same field layout as IntIntIntStringTask, but a distinct type whose static block passes a
     * different integer.
     */
    public static class IntIntIntStringTaskB implements Runnable {
        public final int param1;
        public final int param2;
        public final int param3;
        public final String param4;

        static {
            _5ligu.classes2Init0(245);
        }

        public IntIntIntStringTaskB(int param1, int param2, int param3, String param4) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
        }
        @Override
        public native void run();
    }

    /**
     * The fields follow the (String, int, int, int, int, int) order of the six-argument openYsAd,
     * whose last int is the style.
     */
    public static class StringFiveIntTask implements Runnable {
        public final String param1;
        public final int param2;
        public final int param3;
        public final int param4;
        public final int param5;
        public final int param6;

        static {
            _5ligu.classes2Init0(409);
        }

        public StringFiveIntTask(String param1, int param2, int param3, int param4, int param5, int param6) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
            this.param6 = param6;
        }
        @Override
        public native void run();
    }

    public static class PlainTaskG implements Runnable {
        static {
            _5ligu.classes2Init0(49);
        }

        @Override
        public native void run();
    }

    /**
     * Implements ResultCallback.Listener with a native onResult that receives a success flag and a
     * message. It holds no fields, so every call depends only on those two arguments.
     */
    public static class ResultHandlerA implements ResultCallback.Listener {
        static {
            _5ligu.classes2Init0(575);
        }

        @Override
        public native void onResult(boolean isSuccess, String msg);
    }

    public static class StringTaskK implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(463);
        }

        public StringTaskK(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    public static class PlainTaskH implements Runnable {
        static {
            _5ligu.classes2Init0(887);
        }

        @Override
        public native void run();
    }

    /**
     * The fields follow the (int, int) order of orderPay(int, int) as well as the (page, size)
     * methods.
     */
    public static class TwoIntTask implements Runnable {
        public final int param1;
        public final int param2;

        static {
            _5ligu.classes2Init0(511);
        }

        public TwoIntTask(int param1, int param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    /**
     * Nine fields matching the String-id orderPay that ends with a channel String; compared with
     * EightArgTaskB, the only addition is param9.
     */
    public static class NineArgTaskA implements Runnable {
        public final String param1;
        public final int param2;
        public final String param3;
        public final String param4;
        public final int param5;
        public final String param6;
        public final String param7;
        public final String param8;
        public final String param9;

        static {
            _5ligu.classes2Init0(669);
        }

        public NineArgTaskA(String param1, int param2, String param3, String param4, int param5, String param6, String param7, String param8, String param9) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
            this.param6 = param6;
            this.param7 = param7;
            this.param8 = param8;
            this.param9 = param9;
        }
        @Override
        public native void run();
    }

    /**
     * Stores two Strings taken from the second and third constructor arguments.
     */
    public static class OuterRefTwoStringTask implements Runnable {
        public final String param2;
        public final String param3;

        static {
            _5ligu.classes2Init0(835);
        }

        public OuterRefTwoStringTask(Logger2 outer, String param2, String param3) {
            this.param2 = param2;
            this.param3 = param3;
        }
        @Override
        public native void run();
    }

    public static class TwoStringTaskD implements Runnable {
        public final String param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(89);
        }

        public TwoStringTaskD(String param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    public static class PlainTaskI implements Runnable {
        static {
            _5ligu.classes2Init0(520);
        }

        @Override
        public native void run();
    }

    public static class PlainTaskJ implements Runnable {
        static {
            _5ligu.classes2Init0(921);
        }

        @Override
        public native void run();
    }

    /**
     * The fields follow the (int, int, String) order of orderPay(int, int, String).
     */
    public static class IntIntStringTask implements Runnable {
        public final int param1;
        public final int param2;
        public final String param3;

        static {
            _5ligu.classes2Init0(347);
        }

        public IntIntStringTask(int param1, int param2, String param3) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
        }
        @Override
        public native void run();
    }

    public static class StringFourIntTaskB implements Runnable {
        public final String param1;
        public final int param2;
        public final int param3;
        public final int param4;
        public final int param5;

        static {
            _5ligu.classes2Init0(576);
        }

        public StringFourIntTaskB(String param1, int param2, int param3, int param4, int param5) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
        }
        @Override
        public native void run();
    }

    /**
     * Another native ResultCallback.Listener; like ResultHandlerA, it holds no state between
     * calls.
     */
    public static class ResultHandlerB implements ResultCallback.Listener {
        static {
            _5ligu.classes2Init0(437);
        }

        @Override
        public native void onResult(boolean isSuccess, String msg);
    }

    public static class ResultHandlerC implements ResultCallback.Listener {
        static {
            _5ligu.classes2Init0(916);
        }

        @Override
        public native void onResult(boolean isSuccess, String msg);
    }

    /**
     * The fields follow the (int, HashMap) order of orderPay(int, HashMap<String, String>); the
     * map is held by reference.
     */
    public static class IntMapTask implements Runnable {
        public final int param1;
        public final HashMap param2;

        static {
            _5ligu.classes2Init0(504);
        }

        public IntMapTask(int param1, HashMap param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    /**
     * Like NineArgTaskA but with an int first field, matching the int-id nine-argument orderPay.
     */
    public static class NineArgTaskB implements Runnable {
        public final int param1;
        public final int param2;
        public final String param3;
        public final String param4;
        public final int param5;
        public final String param6;
        public final String param7;
        public final String param8;
        public final String param9;

        static {
            _5ligu.classes2Init0(789);
        }

        public NineArgTaskB(int param1, int param2, String param3, String param4, int param5, String param6, String param7, String param8, String param9) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
            this.param6 = param6;
            this.param7 = param7;
            this.param8 = param8;
            this.param9 = param9;
        }
        @Override
        public native void run();
    }

    public static class PlainTaskK implements Runnable {
        static {
            _5ligu.classes2Init0(191);
        }

        @Override
        public native void run();
    }

    public static class ResultHandlerD implements ResultCallback.Listener {
        static {
            _5ligu.classes2Init0(680);
        }

        @Override
        public native void onResult(boolean isSuccess, String msg);
    }

    public static class PlainTaskL implements Runnable {
        static {
            _5ligu.classes2Init0(853);
        }

        @Override
        public native void run();
    }

    /**
     * The fields follow the parameter order of notifyNotification: int, String, long, int,
     * HashMap. An int passed for param3 widens to long, and the map is kept by reference.
     */
    public static class IntStringLongMapTask implements Runnable {
        public final int param1;
        public final String param2;
        public final long param3;
        public final int param4;
        public final HashMap param5;

        static {
            _5ligu.classes2Init0(548);
        }

        public IntStringLongMapTask(int param1, String param2, long param3, int param4, HashMap param5) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
        }
        @Override
        public native void run();
    }

    public static class TwoStringTaskE implements Runnable {
        public final String param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(716);
        }

        public TwoStringTaskE(String param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    public static class TwoStringTaskF implements Runnable {
        public final String param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(685);
        }

        public TwoStringTaskF(String param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    public static class TwoStringTaskG implements Runnable {
        public final String param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(724);
        }

        public TwoStringTaskG(String param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

    public static class PlainTaskM implements Runnable {
        static {
            _5ligu.classes2Init0(663);
        }

        @Override
        public native void run();
    }

    public static class StringTaskL implements Runnable {
        public final String param1;

        static {
            _5ligu.classes2Init0(841);
        }

        public StringTaskL(String param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * A third single-map task with its own initializer; param1 is whatever map reference was
     * passed, and it is stored even if null.
     */
    public static class MapTaskC implements Runnable {
        public final HashMap param1;

        static {
            _5ligu.classes2Init0(477);
        }

        public MapTaskC(HashMap param1) {
            this.param1 = param1;
        }
        @Override
        public native void run();
    }

    /**
     * The last two-String holder; like the others, it performs no validation and stores both
     * values as given.
     */
    public static class TwoStringTaskH implements Runnable {
        public final String param1;
        public final String param2;

        static {
            _5ligu.classes2Init0(207);
        }

        public TwoStringTaskH(String param1, String param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
        @Override
        public native void run();
    }

}
