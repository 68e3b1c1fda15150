/*
 * Starts a config request and applies its reply on a background thread. startRequest makes a
 * random numeric id, saves it with a timestamp in the ConfigStore and queues fetch on one shared
 * worker. fetch then calls a content provider with that id, reads a JSON string from the returned
 * Bundle and passes its interval and expiry values to saveIntervals. Every failure only produces
 * debug logs, so the caller gets its id back at once whether or not the fetch works.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {
    /**
     * Created on the first startRequest and reused for every later request.
     */
    private static ExecutorService executor;

    public static void fetch(Context context, String requestId, ConfigStore store) {
        requestConfig(context, requestId, store);
    }

    private static void requestConfig(Context context, String requestId, ConfigStore store) {
        // Set as soon as a non-empty config string arrives, even if its JSON then fails to parse,
        // so the final log reports only a missing or empty reply or a thrown error.
        boolean success = false;

        try {
            // Ask the content provider for the config bound to this request id
            Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[0], 249));
            String method = StringDecryptor.decryptString(new byte[0], 96);
            Bundle param = new Bundle();
            param.putString(method, requestId);
            // A null Bundle, or any exception thrown by this call, leaves success false and ends
            // in the failure log below.
            Bundle reslut = context.getContentResolver().call(uri, StringDecoder.decode(new byte[0], 249), null, param);
            if (reslut != null) {
                String config = reslut.getString(StringDecoder.decode(new byte[0], 71));
                ConfigLog.info(StringDecoder.decode(new byte[0], 38), StringDecoder.decode(new byte[0], 29) + config);
                if (!TextUtils.isEmpty(config)) {
                    success = true;
                    try {
                        JSONObject configJson = new JSONObject(config);
                        int status = configJson.optInt(StringDecoder.decode(new byte[0], 231));
                        String message = configJson.optString(StringDecoder.decode(new byte[0], 150));
                        // A missing interval or expiry field gives -1, which saveIntervals
                        // ignores, so the values stored earlier stay in place.
                        long intervalTime = configJson.optLong(StringDecoder.decode(new byte[0], 213), -1L);
                        long expiryTime = configJson.optLong(StringDecoder.decode(new byte[0], 244), -1L);
                        store.saveIntervals(intervalTime, expiryTime);

                        ConfigLog.info(StringDecryptor.decryptString(new byte[0], 193), StringDecryptor.decryptString(new byte[0], 120) + status
                                + StringDecoder.decode(new byte[0], 243) + message
                                + StringDecoder.decode(new byte[0], 195) + intervalTime
                                + StringDecoder.decode(new byte[0], 125) + expiryTime);
                    } catch (JSONException e) {
                        ConfigLog.error(StringDecryptor.decryptString(new byte[0], 104), StringDecoder.decode(new byte[0], 181), e);
                    }
                }
            }
        } catch (Exception ex) {
            // Any other error, such as from parsing the URI or from the provider call, is logged
            // and swallowed, so the worker task never ends with an exception.
            ConfigLog.error(StringDecoder.decode(new byte[0], 176), StringDecoder.decode(new byte[0], 133), ex);
        }

        if (!success) {
            ConfigLog.info(StringDecoder.decode(new byte[0], 105), StringDecoder.decode(new byte[0], 134));
        }
    }

    public static String startRequest(final Context context, final ConfigStore store, final long timestamp) {
        // The id is drawn here, before the fetch runs, so the caller can use it at once even
        // though the config arrives later.
        final String requestId = Integer.toString(Math.abs(new Random().nextInt()));
        // Saved before the task is queued, so the new id and timestamp are kept even if the fetch
        // later fails.
        store.saveRequest(requestId, timestamp);
        if (executor == null) {
            // Zero core threads and a 3-second keep-alive mean a single worker runs queued fetches
            // one at a time and exits when idle; the unbounded queue keeps the pool from growing
            // past one thread.
            executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetch(context, requestId, store);
            }
        });
        return requestId;
    }
}
