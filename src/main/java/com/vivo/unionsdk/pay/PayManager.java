/*
 * Runs one payment at a time through a shared instance. A start call resets per-payment state,
 * turns the pay info and session fields into query parameters on an order URL, and opens that URL
 * through the account manager. While the page is open, onPayResult only records the outcome.
 * finishPay later hands it to the stored callback, reports it and resets. resumePay reopens the
 * same URL and counts each reopen so that the same number of later finishPay calls are swallowed.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class PayManager {

    /**
     * Created lazily by getInstance; every caller shares the fields below.
     */
    private static PayManager sInstance;

    /**
     * reset does not clear this, so it stays until the next start call replaces it.
     */
    private VivoPayCallback mCallback;
    /**
     * Survives reset and is cleared only by release, so one session serves successive payments.
     */
    private PaySession mSession;
    /**
     * Kept after the page opens so resumePay can reopen the exact same URL.
     */
    private String mOrderUrl;
    private VivoPayInfo mPayInfo;

    /**
     * Filled by onPayResult; if it is still null when finishPay runs, a result with code -1 is
     * built instead.
     */
    private OrderResultInfo mResultInfo;

    /**
     * Set by setTestMode and read when a start call builds the URL, where it picks one of two
     * values for one parameter.
     */
    private boolean mIsEncodeString;

    /**
     * True from the moment a start call opens the URL until reset or release.
     */
    private boolean mPaying;
    /**
     * Number of reopens whose matching finishPay calls must be absorbed without delivering a
     * result.
     */
    private int mPendingCount;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PayManager getInstance() {
        if (sInstance == null) {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    /**
     * Clears only per-payment state; the callback and the session stay.
     */
    private void reset() {
        mPaying = false;
        mResultInfo = null;
        mOrderUrl = null;
        mPayInfo = null;
        mPendingCount = 0;
    }

    public boolean isPaying() {
        return mPaying;
    }

    /**
     * Unlike reset, this also drops the session, so later URLs carry no session parameters until a
     * new one is set.
     */
    public void release() {
        reset();
        mSession = null;
    }

    /**
     * Only sends a report with an empty parameter array and changes no stored state.
     */
    private void clearPayCache(Context context) {
        String[] keys = {};
        ReportHelper.reportWithParams(context, StringDecryptor.decryptString(new byte[]{}, 168), keys);
    }

    /**
     * Replaces the session with whatever the parser returns, including null.
     */
    public void setSessionToken(String jsonStr) {
        PaySession session = CookieHelper.parseCookieBean(jsonStr);
        mSession = session;
    }

    /**
     * A null entry leaves both the session and the account manager's account unchanged. Otherwise
     * the open id fills the first two constructor arguments.
     */
    public void setSessionFromAccount(PackageEntry sessionEntry) {
        if (sessionEntry == null) {
            return;
        }
        PaySession session = new PaySession(sessionEntry.getOpenId(), sessionEntry.getOpenId(),
                sessionEntry.getAuthToken());
        mSession = session;
        AccountManager.getInstance().setAccount(sessionEntry);
    }

    /**
     * Stores the callback and pay info before reporting, so a result can still be matched to this
     * payment if the page later reports back.
     */
    public void startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        reset();
        mCallback = callback;
        mPayInfo = payInfo;
        ReportHelper.reportPayInfo(activity, payInfo);
        Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 202), StringDecoder.decodeString(new byte[]{
        }, 255));
        params.put(StringDecoder.decodeString(new byte[]{
        }, 227), payInfo.getOrderAmount());
        params.put(StringDecryptor.decryptString(new byte[]{}, 21), payInfo.getProductDesc());
        params.put(StringDecoder.decodeString(new byte[]{
        }, 173), StringDecryptor.decryptString(new byte[]{
        }, 19));
        // The value written depends only on whether the pay info already has a transaction number,
        // not on what that number is.
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            params.put(StringDecryptor.decryptString(new byte[]{
            }, 145), StringDecryptor.decryptString(new byte[]{
            }, 174));
        } else {
            //已取到流水号
            params.put(StringDecoder.decodeString(new byte[]{
            }, 128), StringDecryptor.decryptString(new byte[]{
            }, 217));
        }
        // Adds nothing when no session has been set, so the URL then carries only pay-info fields.
        appendSessionParams(params);
        String version = Helpers.formatPackageVersion(activity);
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 56), version);
        params.put(StringDecoder.decodeString(new byte[]{
        }, 98), StringDecoder.decodeString(new byte[]{
        }, 113));
        params.put(StringDecoder.decodeString(new byte[]{
        }, 254), mIsEncodeString ? StringDecoder.decodeString(new byte[]{
        }, 195) : StringDecoder.decodeString(new byte[]{
        }, 174));
        // The entry is copied only when the key is present, and its value may be null.
        Map<String, String> extraMap = payInfo.getExtraMap();
        if (extraMap != null && extraMap.containsKey(StringDecryptor.decryptString(new byte[]{
        }, 233))) {
            String payCenterType = extraMap.get(StringDecryptor.decryptString(new byte[]{
            }, 215));
            params.put(StringDecoder.decodeString(new byte[]{
            }, 228), payCenterType);
        }
        // mPaying is set only after the URL is built, so a failure while building parameters
        // leaves isPaying false.
        mOrderUrl = UrlHelpers.appendParams(StringDecryptor.decryptString(new byte[]{
        }, 150), params);
        mPaying = true;
        AccountManager.getInstance().openUrl(activity, mOrderUrl, 1);
        clearPayCache(activity.getApplicationContext());
    }

    /**
     * Session values are inserted exactly as the getters return them, nulls included.
     */
    private void appendSessionParams(Map<String, String> params) {
        if (params == null || mSession == null) {
            return;
        }
        String appId = mSession.getAppId();
        params.put(StringDecoder.decodeString(new byte[]{
        }, 93), appId);
        String nickName = mSession.getNickName();
        params.put(StringDecryptor.decryptString(new byte[]{}, 119), nickName);
        String openId = mSession.getOpenId();
        params.put(StringDecryptor.decryptString(new byte[]{}, 232), openId);
    }

    /**
     * 按指定的支付类型发起支付
     * @param type  支付类型
     */
    public void startPayWithType(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback,
        int type) {
        // Builds the same kind of URL as startPay, but adds the type as a decimal string and
        // ignores the pay info's extra map.
        reset();
        mCallback = callback;
        mPayInfo = payInfo;
        ReportHelper.reportPayInfo(activity, payInfo);
        Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecoder.decodeString(new byte[]{
        }, 249), StringDecryptor.decryptString(new byte[]{
        }, 241));
        params.put(StringDecoder.decodeString(new byte[]{
        }, 81), String.valueOf(type));
        params.put(StringDecoder.decodeString(new byte[]{
        }, 71), payInfo.getOrderAmount());
        params.put(StringDecryptor.decryptString(new byte[]{}, 61), payInfo.getProductDesc());
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 19), StringDecoder.decodeString(new byte[]{
        }, 41));
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            params.put(StringDecoder.decodeString(new byte[]{
            }, 118), StringDecryptor.decryptString(new byte[]{
            }, 157));
        } else {
            //已取到流水号
            params.put(StringDecryptor.decryptString(new byte[]{
            }, 229), StringDecryptor.decryptString(new byte[]{
            }, 17));
        }
        appendSessionParams(params);
        String version = Helpers.formatPackageVersion(activity);
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 132), version);
        params.put(StringDecoder.decodeString(new byte[]{
        }, 31), StringDecryptor.decryptString(new byte[]{
        }, 133));
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 233), mIsEncodeString ? StringDecryptor.decryptString(new byte[]{
        }, 134) : StringDecoder.decodeString(new byte[]{
        }, 52));
        mOrderUrl = UrlHelpers.appendParams(StringDecryptor.decryptString(new byte[]{
        }, 119), params);
        mPaying = true;
        AccountManager.getInstance().openUrl(activity, mOrderUrl, 1);
        clearPayCache(activity.getApplicationContext());
    }


    /**
     * Does nothing unless a start call left both the URL and the pay info in place. Example: two
     * calls raise mPendingCount to 2, and the first two finishPay calls then only count it back
     * down.
     */
    public void resumePay(Activity activity) {
        if (!TextUtils.isEmpty(mOrderUrl) && mPayInfo != null) {
            mPendingCount++;
            AccountManager.getInstance().openUrl(activity, mOrderUrl, 1);
        }
    }

    /**
     * Ignored after finishPay, because its reset cleared mPayInfo. A later call for the same
     * payment overwrites the earlier result.
     */
    public void onPayResult(int resultCode, String cpOrderNumber, String transNo) {
        if (mPayInfo != null && mCallback != null) {
            // 支付过程中，未支付成功之前，不在内部回调。在退出支付的时候进行回调
            String data = StringDecryptor.decryptString(new byte[]{
            }, 63) + resultCode + StringDecoder.decodeString(new byte[]{
            }, 112) + cpOrderNumber + StringDecryptor.decryptString(new byte[]{
            }, 220) + transNo;
            LOG.d(StringDecoder.decodeString(new byte[]{
            }, 124), data);
            mResultInfo = new OrderResultInfo.Builder().transNo(transNo)
                .cpOrderNumber(cpOrderNumber)
                .productPrice(mPayInfo.getOrderAmount())
                .resultCode(resultCode)
                .build();
        }
    }

    /**
     * Depends on a prior start call, because mPayInfo and mCallback are used here without null
     * checks.
     */
    public void finishPay(Context context) {
        if (mPendingCount > 0) {
            mPendingCount--;
            return;
        }
        // No result arrived, so a failure code of -1 is reported with the order's own transaction
        // and order numbers.
        if (mResultInfo == null) {
            mResultInfo = new OrderResultInfo.Builder().transNo(mPayInfo.getTransNo())
                    .cpOrderNumber(mPayInfo.getCpOrderNo())
                    .productPrice(mPayInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        // The callback runs before the report and reset, so isPaying is still true inside it.
        mCallback.onVivoPayResult(mResultInfo.getResultCode(), mResultInfo);
        reportPayResult(context, mResultInfo.getResultCode(), mPayInfo.getTransNo());
        String data = StringDecoder.decodeString(new byte[]{
        }, 35) + mResultInfo.getResultCode() + StringDecoder.decodeString(new byte[]{
        }, 220) + mResultInfo.getTransNo();
        LOG.d(StringDecoder.decodeString(new byte[]{}, 68), data);
        reset();
    }

    /**
     * The report always uses the pay info's transaction number, not the one received in
     * onPayResult.
     */
    private void reportPayResult(Context context, int resultCode, String transNo) {
        String[] params = {StringDecryptor.decryptString(new byte[]{}, 46), String.valueOf(resultCode)
               , transNo};
        ReportHelper.reportWithParams(context, StringDecryptor.decryptString(new byte[]{}, 132), params);
    }

    /**
     * Takes effect only on the next start call, because the flag is read while the URL is built.
     */
    public void setTestMode(boolean debug) {
        mIsEncodeString = debug;
    }
}
