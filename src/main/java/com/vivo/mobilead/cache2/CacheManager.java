/*
 * Fetches a few string values from a content provider through ProviderClient, caches them in
 * static fields and counts how often each lookup succeeds or fails. A load method first checks its
 * cached field. On a miss it posts a request to a single HandlerThread worker and blocks on the
 * shared lock until the worker has queried the store, stored the answer and called notify. Content
 * observers registered after the first miss post the same request again when the provider changes,
 * so the cached fields refresh without blocking anyone. A scheduled task writes the counters
 * through the same store every ten minutes and then zeroes them.
 */
package com.vivo.mobilead.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class CacheManager {
    /**
     * Counters come in success/fail pairs. updateCounters maps event codes to them: 0 page, 1 url,
     * 2 config, 8 video, 9 splash, 10 file.
     */
    private static int pageSuccessCount = 0;
    private static int pageFailCount = 0;
    private static int videoFailCount = 0;
    private static int splashSuccessCount = 0;
    private static int splashFailCount = 0;
    private static int fileFailCount = 0;
    private static int urlFailCount = 0;
    private static int urlSuccessCount = 0;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile CacheManager instance;
    /**
     * One observer each for types 0, 1 and 2. Each stays null until registerObserver creates it,
     * which happens at most once per type.
     */
    private static CacheObserver globalObserver;
    private static CacheObserver urlObserver;
    private static CacheObserver packageObserver;
    /**
     * Set by the first getInstance call that gets a non-null context; later calls never replace
     * it.
     */
    private static Context appContext;
    private static volatile ProviderClient dataStore;
    /**
     * Cached answers. A null pageUrl or fileUrl sends the next matching load to the worker.
     */
    private static String pageUrl;
    private static String fileUrl;
    private static String configUrl;
    private static int configSuccessCount;
    private static int configFailCount;
    private static int fileSuccessCount;
    private static int videoSuccessCount;
    private static String extraValue;
    /**
     * Monitor shared by sendAndWait and the worker: the caller waits on it, and the worker
     * notifies it after each handled request.
     */
    private static Object lock = new Object();
    private static HandlerThread workerThread;
    private static Handler workerHandler;
    /**
     * Only a true result is kept for good; while it is false, isEnabled recomputes it on every
     * call.
     */
    private static boolean enabled;

    /**
     * The order matters: the worker must exist before any load method posts to it, and dataStore
     * must be set before the worker's first query. The version code result is discarded.
     */
    private CacheManager() {
        initWorker();
        CacheManager.dataStore = new ProviderClient(CacheManager.appContext);
        getVersionCode(CacheManager.appContext);
    }

    public static int getPageSuccessCount() {
        return CacheManager.pageSuccessCount;
    }

    public static int getPageFailCount() {
        return CacheManager.pageFailCount;
    }

    public static int getFileFailCount() {
        return CacheManager.fileFailCount;
    }

    public static int getVideoFailCount() {
        return CacheManager.videoFailCount;
    }

    public static ProviderClient getDataStore() {
        return CacheManager.dataStore;
    }

    public static String getPageUrl() {
        return CacheManager.pageUrl;
    }

    public static String getFileUrl() {
        return CacheManager.fileUrl;
    }

    public static String getConfigUrl() {
        return CacheManager.configUrl;
    }

    public static int getVideoSuccessCount() {
        return CacheManager.videoSuccessCount;
    }

    public static Object getLock() {
        return CacheManager.lock;
    }

    public static int getSplashFailCount() {
        return CacheManager.splashFailCount;
    }

    public static int getUrlSuccessCount() {
        return CacheManager.urlSuccessCount;
    }

    public static int getUrlFailCount() {
        return CacheManager.urlFailCount;
    }

    public static int getSplashSuccessCount() {
        return CacheManager.splashSuccessCount;
    }

    public static int getConfigSuccessCount() {
        return CacheManager.configSuccessCount;
    }

    public static int getConfigFailCount() {
        return CacheManager.configFailCount;
    }

    public static int getFileSuccessCount() {
        return CacheManager.fileSuccessCount;
    }

    /**
     * Creates and starts the worker thread. The Handler is bound to its looper, so handleMessage
     * runs there one message at a time, in posting order.
     */
    private static void initWorker() {
        workerThread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 251));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only what 11, as set by sendMessage, is handled. Any other message is logged,
                // and unlike the branch below, no notify is sent.
                if (msg.what == 11) {
                    int type = msg.getData().getInt(StringDecryptor.decryptString(new byte[]{}, 137));
                    // Null for types 0, 3, 4 and 5, because sendMessage adds the package name only
                    // for types 1, 2 and 6.
                    String packageName = msg.getData().getString(StringDecryptor.decryptString(new byte[]{}, 181));
                    try {
                        // The query runs on the worker thread, so a slow provider delays a waiting
                        // caller only up to its two-second limit.
                        String cacheValue = CacheManager.getDataStore().queryValue(type, packageName);
                        switch (type) {
                            // Type 0 overwrites pageUrl even with null, then records event 8,
                            // which counts into the video counters rather than the page ones.
                            case 0:
                                CacheManager.setPageUrl(cacheValue);
                                CacheManager.recordEvent(8, CacheManager.getPageUrl());
                                break;
                            case 1:
                                // Types 1 and 2 keep the previous cached value when the store
                                // returns null and only log. Event 9 then feeds the splash
                                // counters and event 10 the file counters, each judged on the
                                // field after this step.
                                if (cacheValue != null) {
                                    CacheManager.setFileUrl(cacheValue);
                                } else {
                                    DebugLog.logWarning(StringDecryptor.decryptString(new byte[]{}, 205),
                                            StringDecryptor.decryptString(new byte[]{}, 183));
                                }
                                CacheManager.recordEvent(9, CacheManager.getFileUrl());
                                break;
                            case 2:
                                if (cacheValue != null) {
                                    CacheManager.setConfigUrl(cacheValue);
                                } else {
                                    DebugLog.logWarning(StringDecoder.decodeString(new byte[]{}, 156),
                                            StringDecoder.decodeString(new byte[]{}, 74));
                                }
                                CacheManager.recordEvent(10, CacheManager.getConfigUrl());
                                break;
                            // Types 3 and 5 pass a non-null value through identity helpers and
                            // keep nothing. Type 4 stores whatever came back, null included.
                            case 3:
                                if (cacheValue != null) {
                                    CacheManager.wrapString(cacheValue);
                                } else {
                                    DebugLog.logWarning(StringDecryptor.decryptString(new byte[]{}, 110),
                                            StringDecoder.decodeString(new byte[]{}, 160));
                                }
                                break;
                            case 4:
                                CacheManager.setExtraValue(cacheValue);
                                break;
                            case 5:
                                if (cacheValue != null) {
                                    CacheManager.wrapText(cacheValue);
                                } else {
                                    DebugLog.logWarning(StringDecoder.decodeString(new byte[]{}, 56),
                                            StringDecryptor.decryptString(new byte[]{}, 193));
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // A failed query skips the stores and counters above but still falls
                        // through to the notify below.
                        String str = StringDecoder.decodeString(new byte[]{}, 56) + e.toString();
                        DebugLog.logWarning(StringDecoder.decodeString(new byte[]{}, 118), str);
                    }
                    // Runs whether the query succeeded or threw, so a waiting caller wakes as soon
                    // as the answer, or the lack of one, is settled. Requests posted by observers
                    // also reach this notify, which does nothing when no thread is waiting.
                    synchronized (CacheManager.getLock()) {
                        CacheManager.getLock().notify();
                    }
                } else {
                    DebugLog.logWarning(StringDecryptor.decryptString(new byte[]{}, 68),
                            StringDecryptor.decryptString(new byte[]{}, 253));
                }
            }
        };
    }

    /**
     * Example: if computeEnabled sets false on the first call, the second call runs both
     * reflective lookups again. Once the result is true, no more lookups occur.
     */
    public static boolean isEnabled() {
        if (!CacheManager.enabled) {
            CacheManager.computeEnabled();
        }
        return CacheManager.enabled;
    }

    /**
     * The result is true when the first lookup equals its expected string. Otherwise it is true
     * only if the second lookup equals its own expected string. A failed lookup returns the given
     * default, which then goes through the same comparison.
     */
    private static void computeEnabled() {
        boolean result = true;
        String firstKey = StringDecoder.decodeString(new byte[]{}, 9);
        String factoryValue = invokeStringMethod(firstKey, StringDecoder.decodeString(new byte[]{}, 111));
        if (!StringDecryptor.decryptString(new byte[]{}, 153).equals(factoryValue)) {
            String keyA = StringDecoder.decodeString(new byte[]{}, 158);
            String keyB = StringDecoder.decodeString(new byte[]{}, 202);
            String fieldA = invokeStringMethod(keyA, keyB);
            if (!StringDecryptor.decryptString(new byte[]{}, 62).equals(fieldA)) {
                result = false;
            }
        }
        CacheManager.enabled = result;
    }

    /**
     * Runs on its own single-thread scheduler. The first run comes 600 seconds after creation, and
     * each later run comes 600 seconds after the previous one finishes.
     */
    private void scheduleStatsReport() {
        Executors.newScheduledThreadPool(1).scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Skips the write when all twelve counters are zero, so an idle period inserts no
                // row.
                if (CacheManager.getPageSuccessCount() + CacheManager.getPageFailCount()
                        + CacheManager.getVideoSuccessCount() + CacheManager.getVideoFailCount()
                        + CacheManager.getUrlSuccessCount() + CacheManager.getUrlFailCount()
                        + CacheManager.getSplashSuccessCount() + CacheManager.getSplashFailCount()
                        + CacheManager.getConfigSuccessCount() + CacheManager.getConfigFailCount()
                        + CacheManager.getFileSuccessCount() + CacheManager.getFileFailCount()
                        > 0) {
                    // Builds one row with three columns. Each column packs four counters in the
                    // formatStats layout: page and video, then url and splash, then config and
                    // file.
                    ContentValues[] valueList = new ContentValues[1];
                    ContentValues item = new ContentValues();
                    String countA = CacheManager.formatStats(CacheManager.this,
                            CacheManager.getPageSuccessCount(),
                            CacheManager.getPageFailCount(),
                            CacheManager.getVideoSuccessCount(),
                            CacheManager.getVideoFailCount());
                    item.put(StringDecryptor.decryptString(new byte[]{}, 78), countA);
                    String countB = CacheManager.formatStats(CacheManager.this,
                            CacheManager.getUrlSuccessCount(),
                            CacheManager.getUrlFailCount(),
                            CacheManager.getSplashSuccessCount(),
                            CacheManager.getSplashFailCount());
                    item.put(StringDecoder.decodeString(new byte[]{}, 227), countB);
                    String countC = CacheManager.formatStats(CacheManager.this,
                            CacheManager.getConfigSuccessCount(),
                            CacheManager.getConfigFailCount(),
                            CacheManager.getFileSuccessCount(),
                            CacheManager.getFileFailCount());
                    item.put(StringDecoder.decodeString(new byte[]{}, 90), countC);
                    valueList[0] = item;
                    // The row goes through the store with type 7 and a fixed key string, before
                    // any counter is zeroed.
                    CacheManager.getDataStore().bulkInsert(7, StringDecryptor.decryptString(new byte[]{}, 182), valueList);
                    // Each setter returns its argument, so the innermost 0 passes outward and
                    // every counter in both chains ends at 0.
                    CacheManager.setPageSuccessCount(CacheManager.setPageFailCount(
                            CacheManager.setUrlSuccessCount(
                                    CacheManager.setUrlFailCount(
                                            CacheManager.setConfigSuccessCount(
                                                    CacheManager.setConfigFailCount(0))))));

                    CacheManager.setVideoSuccessCount(CacheManager.setVideoFailCount(
                            CacheManager.setSplashSuccessCount(
                                    CacheManager.setSplashFailCount(
                                            CacheManager.setFileSuccessCount(
                                                    CacheManager.setFileFailCount(0))))));
                }
            }
        }, 600, 600, TimeUnit.SECONDS);
    }

    /**
     * On a cache hit it counts a page success and returns at once. On a miss it blocks up to two
     * seconds on the worker, registers the type-0 observer once, then counts success or failure by
     * whether pageUrl is now non-null. It may return null after a timeout or a null answer.
     */
    public String loadPageUrl() {
        String cached = CacheManager.pageUrl;
        if (cached != null) {
            updateCounters(0, cached);
            return CacheManager.pageUrl;
        }
        sendAndWait(0, null);
        if (CacheManager.globalObserver == null) {
            registerObserver(CacheManager.appContext, 0, null);
        }
        updateCounters(0, CacheManager.pageUrl);
        return CacheManager.pageUrl;
    }

    /**
     * Always asks the worker, skips the cache check and updates no counter. It returns whatever
     * extraValue holds after the wait, which can be an earlier answer or null.
     */
    public String loadExtraValue() {
        sendAndWait(4, null);
        return CacheManager.extraValue;
    }

    /**
     * Same flow as loadPageUrl for type 1, but it counts under the url counters and passes a
     * package name string when sending and when registering the observer.
     */
    public String loadFileUrl() {
        String cached = CacheManager.fileUrl;
        if (cached != null) {
            updateCounters(1, cached);
            return CacheManager.fileUrl;
        }
        sendAndWait(1, StringDecryptor.decryptString(new byte[]{}, 228));
        if (CacheManager.urlObserver == null) {
            registerObserver(CacheManager.appContext, 1, StringDecoder.decodeString(new byte[]{}, 196));
        }
        updateCounters(1, CacheManager.fileUrl);
        return CacheManager.fileUrl;
    }

    /**
     * Setters return the value they store so they can be chained, as the stats task does.
     */
    public static int setPageSuccessCount(int success) {
        CacheManager.pageSuccessCount = success;
        return success;
    }

    public static int setFileFailCount(int fail) {
        CacheManager.fileFailCount = fail;
        return fail;
    }

    public static int setPageFailCount(int fail) {
        CacheManager.pageFailCount = fail;
        return fail;
    }

    public static int setVideoFailCount(int fail) {
        CacheManager.videoFailCount = fail;
        return fail;
    }

    public static String setExtraValue(String value) {
        CacheManager.extraValue = value;
        return value;
    }

    public static int setSplashFailCount(int fail) {
        CacheManager.splashFailCount = fail;
        return fail;
    }

    public static int setUrlSuccessCount(int success) {
        CacheManager.urlSuccessCount = success;
        return success;
    }

    public static int setUrlFailCount(int fail) {
        CacheManager.urlFailCount = fail;
        return fail;
    }

    public static int setSplashSuccessCount(int success) {
        CacheManager.splashSuccessCount = success;
        return success;
    }

    public static int setConfigSuccessCount(int success) {
        CacheManager.configSuccessCount = success;
        return success;
    }

    public static int setConfigFailCount(int fail) {
        CacheManager.configFailCount = fail;
        return fail;
    }

    public static int setFileSuccessCount(int success) {
        CacheManager.fileSuccessCount = success;
        return success;
    }

    /**
     * Static bridge that lets the stats task's anonymous Runnable reach the private
     * buildStatsString.
     */
    public static String formatStats(CacheManager instance, int firstSuccess, int firstFail, int secondSuccess, int secondFail) {
        return instance.buildStatsString(firstSuccess, firstFail, secondSuccess, secondFail);
    }

    public static String setFileUrl(String url) {
        CacheManager.fileUrl = url;
        return url;
    }

    public static String setConfigUrl(String url) {
        CacheManager.configUrl = url;
        return url;
    }

    /**
     * Codes 0, 1 and 2 come from the load methods, and 8, 9 and 10 come from the worker through
     * recordEvent. A null result counts as a failure, and any other code changes nothing. Example:
     * updateCounters(9, null) raises splashFailCount by one.
     */
    private static void updateCounters(int event, String result) {
        switch (event) {
            case 8:
                if (result == null) {
                    CacheManager.videoFailCount++;
                } else {
                    CacheManager.videoSuccessCount++;
                }
                break;
            case 9:
                if (result == null) {
                    CacheManager.splashFailCount++;
                } else {
                    CacheManager.splashSuccessCount++;
                }
                break;
            case 10:
                if (result == null) {
                    CacheManager.fileFailCount++;
                } else {
                    CacheManager.fileSuccessCount++;
                }
                break;
            default:
                switch (event) {
                    case 0:
                        if (result == null) {
                            CacheManager.pageFailCount++;
                        } else {
                            CacheManager.pageSuccessCount++;
                        }
                        break;
                    case 1:
                        if (result == null) {
                            CacheManager.urlFailCount++;
                        } else {
                            CacheManager.urlSuccessCount++;
                        }
                        break;
                    case 2:
                        if (result == null) {
                            CacheManager.configFailCount++;
                        } else {
                            CacheManager.configSuccessCount++;
                        }
                        break;
                }
                break;
        }
    }

    public static int setVideoSuccessCount(int success) {
        CacheManager.videoSuccessCount = success;
        return success;
    }

    public static String setPageUrl(String url) {
        CacheManager.pageUrl = url;
        return url;
    }

    /**
     * The first call must pass a non-null context, or it returns null, and the application context
     * is used when one is available. Double-checked locking builds one instance and starts its
     * stats task only once.
     */
    public static CacheManager getInstance(Context context) {
        if (CacheManager.appContext == null) {
            if (context == null) {
                return null;
            }
            Context recv = context.getApplicationContext();
            if (recv != null) {
                context = recv;
            }
            CacheManager.appContext = context;
        }

        if (CacheManager.instance == null) {
            synchronized (CacheManager.class) {
                if (CacheManager.instance == null) {
                    CacheManager.instance = new CacheManager();
                    CacheManager.instance.scheduleStatsReport();
                }
            }
        }

        return CacheManager.instance;
    }

    /**
     * Returns 0 when the looked-up package is not installed; the stack trace is printed instead of
     * thrown.
     */
    private static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(StringDecoder.decodeString(new byte[]{}, 109), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Public entry that lets the worker's handler reach the private updateCounters.
     */
    public static void recordEvent(int event, String result) {
        CacheManager.updateCounters(event, result);
    }

    /**
     * Example: counts 3, 1, 2, 0 give "3", a separator, "1", a separator, "2", a separator, "0",
     * using three fixed separator strings.
     */
    private String buildStatsString(int firstSuccess, int firstFail, int secondSuccess, int secondFail) {
        StringBuffer sb = new StringBuffer();
        sb.append(firstSuccess).append(StringDecryptor.decryptString(new byte[]{}, 207))
                .append(firstFail).append(StringDecryptor.decryptString(new byte[]{}, 127))
                .append(secondSuccess).append(StringDecoder.decodeString(new byte[]{}, 143))
                .append(secondFail);
        return sb.toString();
    }

    /**
     * Gate in front of getInstance: returns null without touching the context whenever isEnabled
     * is false.
     */
    public static CacheManager tryGetInstance(Context context) {
        if (!isEnabled()) {
            return null;
        }

        return getInstance(context);
    }

    /**
     * Posts asynchronously and returns at once. Both sendAndWait and the observers use it, and
     * only sendAndWait waits for the answer.
     */
    public void sendMessage(int type, String packageName) {
        Message message = CacheManager.workerHandler.obtainMessage();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decodeString(new byte[]{}, 37), type);

        if (type == 1 || type == 2 || type == 6) {
            bundle.putString(StringDecoder.decodeString(new byte[]{}, 108), packageName);
        }

        message.setData(bundle);
        CacheManager.workerHandler.sendMessage(message);
    }

    // Looks the value up through a reflected static method; any failure yields defaultValue.
    private static String invokeStringMethod(String key, String defaultValue) {
        // The receiver argument is the Class object, which reflection ignores for a static method.
        // A null return passes through as null, while a non-String result fails the cast and
        // yields defaultValue.
        try {
            String targetClassName = StringDecryptor.decryptString(new byte[]{}, 221);
            Class<?> targetClass = Class.forName(targetClassName);
            Class<?>[] paramTypes = {
                    String.class, String.class
            };
            Method targetMethod = targetClass.getMethod(StringDecoder.decodeString(new byte[]{}, 214), paramTypes);

            Object result = targetMethod.invoke(targetClass, key, StringDecryptor.decryptString(new byte[]{}, 161));

            return (String) result;

        } catch (Throwable t) {
            String tag = StringDecoder.decodeString(new byte[]{}, 67);
            try {
                String message = t.getMessage();
                String logText = StringDecryptor.decryptString(new byte[]{}, 102) + message;
                DebugLog.logWarning(tag, logText);
            } catch (Throwable ignored) {
            }
        }
        return defaultValue;
    }

    /**
     * Synchronized so two threads cannot both register an observer for one type. Type 0 watches
     * its URI and all descendants, and types 1 and 2 watch only the exact URI. That URI ends with
     * the given package name for type 1 and with this app's own package name for type 2. Other
     * types do nothing.
     */
    private static synchronized void registerObserver(Context context, int event, String packageName) {
        switch (event) {
            case 0:
                if (CacheManager.globalObserver == null) {
                    CacheManager.globalObserver = new CacheObserver(CacheManager.instance, 0, null);
                    context.getContentResolver().registerContentObserver(
                            Uri.parse(StringDecryptor.decryptString(new byte[]{}, 15)), true, CacheManager.globalObserver);
                }
                break;
            case 1:
                if (CacheManager.urlObserver == null) {
                    CacheManager.urlObserver = new CacheObserver(CacheManager.instance, 1, packageName);
                    context.getContentResolver().registerContentObserver(
                            Uri.parse(StringDecryptor.decryptString(new byte[]{}, 102) + packageName),
                            false, CacheManager.urlObserver);
                }
                break;
            case 2:
                if (CacheManager.packageObserver == null) {
                    CacheManager.packageObserver = new CacheObserver(CacheManager.instance, 2, packageName);
                    context.getContentResolver().registerContentObserver(
                            Uri.parse(StringDecoder.decodeString(new byte[]{}, 92) + context.getPackageName()),
                            false, CacheManager.packageObserver);
                }
                break;
        }
    }

    // Posts the request to the worker thread and waits up to two seconds for its answer.
    private void sendAndWait(int event, String packageName) {
        // sendMessage runs while this thread holds the lock, so the worker's notify, which also
        // needs the lock, cannot run until wait releases it.
        synchronized (CacheManager.lock) {
            sendMessage(event, packageName);
            // Any notify on the lock ends the wait early, including one from a request posted by
            // an observer.
            long beginMark = SystemClock.uptimeMillis();
            try {
                CacheManager.lock.wait(2000);
            } catch (InterruptedException e) {
                DebugLog.logWarning(StringDecryptor.decryptString(new byte[]{}, 123),
                        StringDecoder.decodeString(new byte[]{}, 83));
            }
            long endMark = SystemClock.uptimeMillis();
            // An elapsed time of 2000 ms or more means the wait ran out. That case is only logged,
            // and the caller reads whatever the cached field holds.
            if (endMark - beginMark >= 2000) {
                DebugLog.logInfo(StringDecoder.decodeString(new byte[]{}, 83),
                        StringDecoder.decodeString(new byte[]{}, 108));
            }
        }
    }

    /**
     * Returns its argument unchanged; the worker ignores the returned value.
     */
    public static String wrapString(String content) {
        return content;
    }

    /**
     * Identity helper like wrapString, used by the worker for type 5.
     */
    public static String wrapText(String content) {
        return content;
    }
}
