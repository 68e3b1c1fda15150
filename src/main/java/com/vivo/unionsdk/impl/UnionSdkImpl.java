/*
 * Implements the SDK client on top of BaseSdkClient. initSdk stores the context, appId and start
 * time and reports an init event. The other entry points hand work to AccountManager, PayManager,
 * DataLoader and OrderReporter, or answer their callbacks at once with fixed values. Calls must
 * come in order: initSdk sets the context, which registerOrderResultEventHandler requires, and
 * that method creates the orderResultHandler, which queryOrderResult requires. Order lookups and
 * reports are posted to the UI thread, while their analytics reports are sent from the calling
 * thread.
 */
package com.vivo.unionsdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.order.OrderReporter;
import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.UrlConfig;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

public class UnionSdkImpl extends BaseSdkClient {
     /**
      * Set in initSdk and passed along with every order lookup and order report.
      */
     private String appId;

     /**
      * Stays null until initSdk gets past the process check; registerOrderResultEventHandler
      * throws while it is null.
      */
     private Context context;

     /**
      * Wall-clock milliseconds taken in initSdk; exit reports the time elapsed since then, e.g.
      * init at 1000 and confirm at 61000 gives "60000".
      */
     private long initTime;

     /**
      * Created only by registerOrderResultEventHandler; queryOrderResult throws without it and
      * reportOrderComplete returns silently without it.
      */
     private OrderReporter orderResultHandler;

    /**
     * Result of the real-name query; the private constructor leaves this class's parser as the
     * only place that builds one.
     */
    public static class RealNameInfo extends LoadedData {

         public int resultCode;

        public int status;

        private RealNameInfo() {
        }

        public void setStatus(int status) {
          this.status = status;
        }

        public void setResultCode(int resultCode) {
          this.resultCode = resultCode;
        }

        public int getResultCode() {
          return resultCode;
        }

        /**
         * Succeeds only when status is 200 and resultCode is not -1, e.g. 200/0 succeeds, while
         * 200/-1 and 500/0 both fail.
         */
        public boolean isSuccess() {
          return status == 200 && resultCode != -1;
        }
      }

     
     
     @Override
     public void exit(final Activity activity,final VivoExitCallback callback) {
         if(activity == null || callback == null) {
             return;
         }
         AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(StringDecoder.decodeString(new byte[]{},95));
         DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog,int which) {
                dialog.cancel();
                callback.onExitCancel();
              }
            };
         builder.setNegativeButton(StringDecryptor.decryptString(new byte[]{},75),cancelClickListener);
         DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog,int which) {
                dialog.cancel();
                callback.onExitConfirm();
                PayManager.getInstance().release();
                long duration = System.currentTimeMillis() - UnionSdkImpl.this.initTime;
                HashMap<String,String> covMap = new HashMap<String,String>();
                String timeValue = String.valueOf(System.currentTimeMillis());
                covMap.put(StringDecoder.decodeString(new byte[]{},48),timeValue);
                covMap.put(StringDecryptor.decryptString(new byte[]{},126),StringDecoder.decodeString(new byte[]{},100));
                String durationValue = String.valueOf(duration);
                covMap.put(StringDecoder.decodeString(new byte[]{},43),durationValue);
                ReportHelper.reportMapWithIds(covMap,UnionSdkImpl.this.context,1,UnionSdkImpl.this.context.getPackageName(),null);
              }
            };
         AlertDialog dialog = builder.setPositiveButton(StringDecryptor.decryptString(new byte[]{},209),confirmClickListener).setCancelable(false).create();
         dialog.setCanceledOnTouchOutside(false);
         dialog.show();
     }

     @Override
     public void getRealNameInfo(final Activity activity,final VivoRealNameInfoCallback callback) {
         HashMap<String,String> params = new HashMap<String,String>();
         PackageEntry pluginInfo = CookieHelper.parseCookiePluginInfo(UrlConfig.BASE_URL);
         String pkgNameValue = pluginInfo.resolveName();
         params.put(StringDecryptor.decryptString(new byte[]{},97),pkgNameValue);
         String versionNameValue = pluginInfo.getIdentity();
         params.put(StringDecoder.decodeString(new byte[]{},193),versionNameValue);
         UrlHelpers.appendAccountGeneralParams(activity,params);
         DataLoadListener loadListener = new DataLoadListener() {

              @Override
              public void onDataLoadSucceeded(LoadedData responseSet) {
                RealNameInfo realNameInfo = (RealNameInfo)responseSet;
                int resultCode = realNameInfo.getResultCode();
                // A parsed but unsuccessful response and a load failure both end in
                // onGetRealNameInfoFailed, without detail.
                if(realNameInfo.isSuccess()) {
                    callback.onGetRealNameInfoSucc(true,resultCode);
                }else {
                    callback.onGetRealNameInfoFailed();
                }
              }

              @Override
              public void onDataLoadFailed(DataLoadError error) {
                callback.onGetRealNameInfoFailed();
              }
            };
         DataParser dataParser = new DataParser() {

              @Override
              public LoadedData parseData(JSONObject response) {
                RealNameInfo realNameInfo = new RealNameInfo();
                realNameInfo.setStatus(JsonParser.getInt(response,StringDecoder.decodeString(new byte[]{},228)));
                realNameInfo.setResultCode(JsonParser.getInt(response,StringDecryptor.decryptString(new byte[]{},202)));
                return realNameInfo;
              }

              @Override
              public boolean ignoreResultCodeCheck() {
                return true;
              }
            };
         DataLoader.load(StringDecryptor.decryptString(new byte[]{},239),params,loadListener,dataParser);
     }

     @Override
     public PackageEntry getUserInfo(String param) {
         return AccountManager.getInstance().getAccount();
     }

     @Override
     public void initSdk(Context context,String appId,Map<String,String> configInfo,final SdkInitCallback initCallback,final InitCallback callback) {
         super.initSdk(context,appId,configInfo,initCallback,callback);
         if(processMismatch) {
         LOG.d(StringDecoder.decodeString(new byte[]{},176),StringDecryptor.decryptString(new byte[]{},136));
         return;
         }
         // Uses the inherited configInfo field rather than the configInfo parameter.
         AccountManager.getInstance().init(context,this.configInfo);
         this.context = context;
         this.appId = appId;
         // Registry setup takes the context just stored, so it comes after the assignment.
         AppRegistry.getInstance().init(this.context);
         // One timestamp serves as both initTime and the reported value, so the two match.
         long time = System.currentTimeMillis();
         this.initTime = time;
         HashMap<String,String> covMap = new HashMap<String,String>();
         String timeValue = String.valueOf(time);
         covMap.put(StringDecryptor.decryptString(new byte[]{},190),timeValue);
         covMap.put(StringDecoder.decodeString(new byte[]{},83),StringDecryptor.decryptString(new byte[]{},52));
         covMap.put(StringDecryptor.decryptString(new byte[]{},174),StringDecoder.decodeString(new byte[]{},76));
         ReportHelper.reportMapWithIds(covMap,this.context,1,this.context.getPackageName(),null);
     }

     @Override
     public void jumpTo(VivoConstants.JumpType jumpType) {
         Toast.makeText(this.context,StringDecryptor.decryptString(new byte[]{},213),Toast.LENGTH_SHORT).show();
     }

     @Override
     public void login(Activity activity) {
       // Returns at once; the login runs in LoginTask on a worker thread.
       ThreadUtils.runOnWorkerThread(new LoginTask(this,activity));
     }

     @Override
     public void payNowV2(Activity activity,VivoPayInfo PayInfo,VivoPayCallback callback,int payType) {
         PayManager.getInstance().startPayWithType(activity,PayInfo,callback,payType);
     }

     @Override
     public void payV2(Activity activity,VivoPayInfo payInfo,VivoPayCallback callback) {
         PayManager.getInstance().startPay(activity,payInfo,callback);
     }

     @Override
     public void queryOrderResult(final String orderId) {
         if(orderResultHandler == null) {
         throw new RuntimeException(StringDecoder.decodeString(new byte[]{},34));
         }
         ThreadUtils.runOnUiThread(new SafetyTask() {

              @Override
              public void doTask() {
                UnionSdkImpl.this.orderResultHandler.reportDeviceInfo(orderId,UnionSdkImpl.this.appId);
              }
            });
         ReportHelper.reportWithParams(this.context,StringDecoder.decodeString(new byte[]{},241));
     }

     @Override
     public void queryVibrateStatus(VibrateStatusCallback callback) {
         callback.onReceivedVibrateStatus(3);
     }

     @Override
     public void recharge(Activity activity,VivoRechargeInfo rechargeInfo,VivoPayCallback callback) {
         callback.onVivoPayResult(-11,null);
     }

     @Override
     public void registerAccountCallback(Activity activity,VivoAccountCallback callback) {
         AccountManager.getInstance().registerCallback(activity,callback);
     }

     @Override
     public void registerOrderResultEventHandler(Context context,MissOrderEventHandler eventHandler) {
         if(this.context == null) {
         throw new RuntimeException(StringDecoder.decodeString(new byte[]{},103));
         }
         if(processMismatch) {
         return;
         }
         this.orderResultHandler = new OrderReporter(this.context,eventHandler);
         // Turns on PayManager test mode every time a handler is registered.
         PayManager.getInstance().setTestMode(true);
     }

     @Override
     public void registerSecretaryHandler(Context context,SecretaryHandler secretaryHandler) {
         if(secretaryHandler == null) {
         throw new RuntimeException(StringDecryptor.decryptString(new byte[]{},176));
         }
         secretaryHandler.onSecretaryEnable(false,4);
     }

     @Override
     public void reportOrderComplete(final List<String> transNos,boolean isTest) {
         if(orderResultHandler == null) {
         return;
         }
         ThreadUtils.runOnUiThread(new SafetyTask() {

              @Override
              public void doTask() {
                UnionSdkImpl.this.orderResultHandler.reportOrderInfo(transNos,UnionSdkImpl.this.appId);
              }
            });
         StringBuilder stringBuilder = new StringBuilder();
         // The separator goes between items only: for three numbers it is appended after the first
         // and second, not after the third.
         for(int index = 0;index < transNos.size();++index) {
             stringBuilder.append(transNos.get(index));
             if(index < transNos.size() - 1) {
             stringBuilder.append(StringDecryptor.decryptString(new byte[]{},225));
             }
         }
         // Checked on the calling thread, independently of the posted report.
         boolean exist = orderResultHandler.hasMatchingOrder(transNos);
         // Skips reporting when the joined text is empty, as for an empty list or a list holding
         // only empty strings.
         if(!TextUtils.isEmpty(stringBuilder.toString())) {
         // The reported flag text is chosen by whether a matching order was found.
         String successStr = exist?StringDecryptor.decryptString(new byte[]{},213):StringDecoder.decodeString(new byte[]{},124);
         ReportHelper.reportWithParams(this.context,StringDecoder.decodeString(new byte[]{},175),successStr,stringBuilder.toString());
         }
     }

     @Override
     public void requestCommunityInfo(VivoCommunityCallback callback) {
         // Always answers at once with false and two empty strings.
         callback.onCommunityResult(false,"","");
     }

     @Override
     @Deprecated
     public void fillRealNameInfo(Activity activity,FillRealNameCallback callback) {
     }
}
