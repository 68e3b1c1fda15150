/*
 * Holds one captured method call and its arguments and replays it later on a target object; any
 * failure is logged rather than thrown, and is usually also passed to the proxy client's crash
 * handler.
 */
package com.vivo.unionsdk.init.queue;

import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 描述：反射方式调用任务
 */
public class ReflectiveTask {

    private Method method;
    private Object[] args;

    public ReflectiveTask(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void invoke(Object object) {
        try {
            method.invoke(object, args);
            LOG.d(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 23) + method.getName());
        } catch (Throwable t) {
            LOG.d(StringDecoder.decode(new byte[]{}, 132), StringDecryptor.decode(new byte[]{}, 216) + method.getName());
            // A failure of the one method whose name equals this decoded constant is only logged,
            // not reported.
            if (!StringDecoder.decode(new byte[]{}, 97).equals(method.getName())) {
                SdkManager.getInstance().getProxyClient().onCrash(t);
            }
        }
    }
}
