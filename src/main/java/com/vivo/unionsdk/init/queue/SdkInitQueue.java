/*
 * Buffers reflective calls made before the SDK client is ready and replays them on the UI thread
 * in arrival order. start stores the client, hands the client's init call to the UI thread, then
 * begins draining. Until start runs, the client is null and enqueued tasks only accumulate.
 * Draining takes one task per UI-thread run and reposts itself until the queue is empty.
 */
package com.vivo.unionsdk.init.queue;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 描述：SDK初始化成功前，提前添加的任务缓存
 */
public class SdkInitQueue {

    private ISdkClient sdkClient;
    /**
     * Holds at most 100 pending tasks; offer returns false when full, so a 101st task is dropped
     * without error.
     */
    private ArrayBlockingQueue<ReflectiveTask> queue = new ArrayBlockingQueue<>(100);

    public void start(ISdkClient client, final Context context, final String appId, final Map<String, String> data, final SdkInitCallback callback, final InitCallback initCallback) {
        this.sdkClient = client;
        // Init is handed to the UI thread before the first drain, so buffered calls reach the
        // client after initSdk has been started.
        initOnUiThread(context, appId, data, callback, initCallback);
        dispatchNext();
    }

    private void initOnUiThread(final Context context, final String appId, final Map<String, String> data, final SdkInitCallback callback, final InitCallback initCallback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    LOG.d(StringDecryptor.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 119));
                    sdkClient.initSdk(context, appId, data, callback, initCallback);
                } catch (Throwable t) {
                    LOG.e(StringDecryptor.decode(new byte[]{}, 195), StringDecryptor.decode(new byte[]{}, 183));
                    SdkManager.getInstance().getProxyClient().onCrash(t);
                }
            }
        });
    }

    public void enqueue(ReflectiveTask task) {
        queue.offer(task);
        dispatchNext();
    }

    private void dispatchNext() {
        LOG.d(StringDecoder.decode(new byte[]{}, 244), StringDecryptor.decode(new byte[]{}, 38));
        if (queue.isEmpty() || sdkClient == null) {
            return;
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 145));
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Rechecked because another drain pass may have emptied the queue since this one
                // was posted.
                if (!queue.isEmpty()) {
                    ReflectiveTask task = queue.poll();
                    task.invoke(sdkClient);
                }
                dispatchNext();
            }
        });
    }
}
