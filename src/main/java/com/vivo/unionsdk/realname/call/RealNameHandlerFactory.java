/*
 * Picks the handler for an SdkCall by its call name: one decoded real-name name maps to
 * RealNameCallHandler, and every other name maps to UnsupportedCallHandler.
 */
package com.vivo.unionsdk.realname.call;

import com.vivo.unionsdk.open.template.SdkCall;

import app.crypto.codec.StringDecoder;

/**
 * 实名认证请求 Call 处理器工厂
 */
public class RealNameHandlerFactory {

	/**
	 * 创建实名认证请求处理器，未知的 Call 返回未知 Call 处理器
	 */
	public static CallHandler createHandler(SdkCall sdkCall) {
		String call = sdkCall.getCall();
		// getCall() must return a non-null name, otherwise equals throws NullPointerException.
		if (call.equals(StringDecoder.decode(new byte[]{}, 164))) {
			return new RealNameCallHandler();
		}
		return new UnsupportedCallHandler();
	}

}
