/*
 * Queries real-name verification info by building an SdkCall and translating the string map it
 * returns into VivoRealNameInfoCallback calls. When the support flag reads true, the success
 * callback gets the verified flag and the identify way; any other value leads to the failure
 * callback.
 */
package com.vivo.unionsdk.client.loader;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * SDK 实名认证信息查询
 */
public class RealNameQuery {

    /**
     * 查询实名认证信息
     */
    public static void query(Activity context, final VivoRealNameInfoCallback vivoCallback) {
        SdkCallback callback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> result) {
                // A missing or unparsable support value falls back to false, so the caller then
                // receives onGetRealNameInfoFailed.
                boolean isSupport = Helpers.stringToBoolean(result.get(StringDecryptor.decrypt(new byte[]{}, 76)), false);
                if (isSupport) {
                    boolean isRealName = Helpers.stringToBoolean(result.get(StringDecoder.decode(new byte[]{}, 248)), false);
                    // The identify way falls back to 0 when the entry is absent or not a number.
                    int identifyWay = Helpers.stringToInt(result.get(StringDecoder.decode(new byte[]{}, 126)), 0);
                    vivoCallback.onGetRealNameInfoSucc(isRealName, identifyWay);
                } else {
                    vivoCallback.onGetRealNameInfoFailed();
                }
            }
        };
        // The call name is decoded here, and the call's result reaches the callback above through
        // onSdkResult.
        SdkCall.newCall(StringDecryptor.decrypt(new byte[]{}, 22)).withContext(context).setCallback(callback).call();
    }

}
