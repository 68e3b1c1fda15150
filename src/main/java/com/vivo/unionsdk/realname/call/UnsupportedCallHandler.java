/*
 * Handles unrecognized SdkCalls by logging an error that includes the call name; this handler
 * never invokes the call's callback, so the caller receives no result.
 */
package com.vivo.unionsdk.realname.call;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 未知 SDK Call 处理器
 */
public class UnsupportedCallHandler implements CallHandler {

	/**
	 * 未知 SDK Call 处理：仅输出错误日志
	 */
	@Override
	public void handle(ISdkClient sdkClient, SdkCall sdkCall) {
		String msg = StringDecryptor.decrypt(new byte[]{}, 204) + sdkCall.getCall();
		LOG.e(StringDecoder.decode(new byte[]{}, 103), msg);
	}

}
