/*
 * Serves a real-name SdkCall by asking the ISdkClient for real-name info and converting its
 * callback into a string map delivered to the call's SdkCallback.
 */
package com.vivo.unionsdk.realname.call;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 实名认证请求 Call 处理器
 */
public class RealNameCallHandler implements CallHandler {

	/**
	 * 实名认证请求处理
	 */
	@Override
	public void handle(ISdkClient sdkClient, final SdkCall sdkCall) {
		// The call's context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		sdkClient.getRealNameInfo((Activity) sdkCall.getContext(), new VivoRealNameInfoCallback() {
			@Override
			public void onGetRealNameInfoFailed() {
				Map<String, String> result = new HashMap<>();
				// A failure result carries only the support flag, set to "false".
				result.put(StringDecryptor.decrypt(new byte[]{}, 4), String.valueOf(false));

				sdkCall.getCallback().onSdkResult(result);
			}

			@Override
			public void onGetRealNameInfoSucc(boolean isRealName, int identifyWay) {
				Map<String, String> result = new HashMap<>();
				// A success result sets the same flag to "true" and adds the verified flag and the
				// identify way as strings, for example "true", "false", "2".
				result.put(StringDecryptor.decrypt(new byte[]{}, 4), String.valueOf(true));
				result.put(StringDecoder.decode(new byte[]{}, 130), String.valueOf(isRealName));
				result.put(StringDecryptor.decrypt(new byte[]{}, 174), String.valueOf(identifyWay));

				sdkCall.getCallback().onSdkResult(result);
			}
		});
	}

}
