/*
 * Obtains a device identifier from a server and also resolves one locally through a chain of
 * fallback sources. The polling task waits for a ready state, re-posting itself up to a remotely
 * configured count. It then has the nested Config post a request whose token comes from fetchId
 * and whose key comes from fetchKey, both implemented here. The response goes to responseHandler,
 * which hands success to handleServerResponse and failures to error-code mapping. The static
 * AppContextHolder.serverId is shared state: it is filled from a server response or the local
 * collector, and getOrFetchDeviceId reads it first.
 */
package com.vivo.mobilead.antifraud.datasource;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.ReportCodec;
import com.vivo.mobilead.antifraud.codec.StringUtils;
import com.vivo.mobilead.antifraud.net.HttpClient;
import com.vivo.mobilead.antifraud.net.RequestParams;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.report.ErrorReporter;
import com.vivo.mobilead.antifraud.report.RemoteConfig;
import com.vivo.mobilead.antifraud.report.failure.FailedRequestStore;
import com.vivo.mobilead.antifraud.report.upload.UploadPolicy;
import com.vivo.mobilead.antifraud.scheduler.BackgroundTask;
import com.vivo.mobilead.antifraud.looper.LooperManager;
import com.vivo.mobilead.antifraud.state.ReadyState;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

/**
 * 设备标识管理器：向服务端请求设备标识，并按来源优先级读取本地已有的标识
 */
public class IdentifierManager implements IdProvider, ParamProvider {

    /**
     * Counts how many times pollTask has re-posted itself while the ready state is false; it is
     * reset to 0 once the task proceeds.
     */
    private AtomicInteger invokeCount;
    private Config requestTask;
    private static int ERROR_UNKNOWN = -4;
    /**
     * Values in the range -1 to -3 are the error codes passed to the server-id callback's onError;
     * -1 also serves as the optInt default, so any negative value means the key was absent.
     */
    private static final int NO_RESULT = -1;
    private static final int ERROR_SERVER = -2;
    private static final int ERROR_CLIENT = -3;
    private static final String NO_VALUE = null;
    private HttpClient.Callback<Object> responseHandler;
    private BackgroundTask pollTask = new BackgroundTask(true, 1) {
        @Override
        public final void run() {
            try {
                RemoteConfig config = AppContextHolder.getInstance().getRemoteConfig();
                // Waiting only happens when a remote config exists with a positive wait limit;
                // with no config or a limit of 0 the upload starts immediately.
                if (config != null && config.getMaxWaitTimes() > 0) {
                    boolean shouldWait = !ReadyState.isReady();
                    if (shouldWait) {
                        // Example with maxWaitTimes 3: not-ready runs see counts 1, 2 and 3 and
                        // each re-posts with a 1000 ms delay; the fourth sees 4 > 3 and falls
                        // through to upload anyway.
                        if (invokeCount.incrementAndGet() <= config.getMaxWaitTimes()) {
                            LooperManager.getInstance().postDelayed(this, 1, 1000L, false);
                            return;
                        }
                    }
                }
                // Resetting the counter gives the next poll the full wait budget again.
                invokeCount.set(0);
                Config task = requestTask;
                // Config's constructor forces enabled to true, so this always passes true.
                boolean useSandbox = task.enabled;
                boolean enabledFlag = VivoAntiFraud.option.isReportEnabled();
                if (enabledFlag) {
                    task.startUpload(useSandbox);
                }
            } catch (Exception e) {
            }
        }
    };

    private IdentifierManager() {
        this.invokeCount = new AtomicInteger(0);
        // The callback shared by every upload started from requestTask.
        this.responseHandler = new HttpClient.Callback<Object>(true, 2) {
            @Override
            public final boolean onFailure(String jsonData, int statusCode) {
                boolean result = false;
                // For status 1902 with attempts left, the body is rebuilt from a freshly built id
                // before the superclass handles the failure. Example: attempt 0 of maxAttempts 2
                // gives 0+1 < 2, so the body is replaced. The flag here carries only the test-mode
                // bit, unlike fetchId.
                if (statusCode == 1902) {
                    HttpClient.Request request = this.request;
                    if (request.attempt + 1 < request.maxAttempts) {
                        boolean sandbox = VivoAntiFraud.option.isTestMode();
                        String paramKey = LocalIdProvider.getInstance().buildId(sandbox ? 1 : 0);
                        request.body = paramKey.getBytes();
                    }
                }
                // Persisting and notifying happen only when the superclass returns true. The
                // stored entry is the body as it now stands, together with the endpoint.
                result = super.onFailure(jsonData, statusCode);
                if (result) {
                    FailedRequestStore.getInstance().save(new String(request.body), request.endpoint);
                    int errorCode;
                    // Maps the status: 0 or 1 gives -1, 2 or 3 gives -2, and anything else gives
                    // -3. For example, 1902 or 1100 yields -3.
                    if (statusCode == 0 || statusCode == 1) {
                        errorCode = NO_RESULT;
                    } else if (statusCode == 2 || statusCode == 3) {
                        errorCode = ERROR_SERVER;
                    } else {
                        errorCode = ERROR_CLIENT;
                    }
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(errorCode);
                    }
                }
                return result;
            }

            @Override
            public final void onSuccess(String responseBody) {
                try {
                    JSONObject rootObject = new JSONObject(responseBody);
                    // getInt throws when the code key is missing or not numeric. The catch below
                    // swallows that, so no callback fires in that case.
                    int errCode = rootObject.getInt(StringDecoder.decode(new byte[]{}, 150));
                    // 1100 is the only code treated as success.
                    if (errCode == 1100) {
                        if (request.canceled) {
                            VivoAntiFraud.getServerIdCallback().onError(ERROR_CLIENT);
                            return;
                        }
                        // A response with code 1100 but no usable id is routed to onFailure with
                        // 1100, which maps to ERROR_CLIENT.
                        boolean success = handleServerResponse(rootObject);
                        if (!success) {
                            onFailure("", errCode);
                        }
                        return;
                    }
                    // Any other code goes through the failure path, using the server code as the
                    // status.
                    onFailure("", errCode);
                } catch (Exception e) {
                }
            }
        };
        // The true and 1 passed here are ignored by Config's constructor, and the cache key is
        // empty.
        this.requestTask = new Config(this, this, true, 1, responseHandler, "");
    }

    /**
     * Delegates to the private constructor; InstanceHolder creates the single instance through it.
     */
    public IdentifierManager(byte b) {
        this();
    }

    /**
     * 构造请求地址
     *
     * @param host     主机前缀（可选，为空时使用默认）
     * @param path     接口路径
     * @param useHttps 决定使用哪种前缀
     * @return 完整地址；路径为空时返回 null
     */
    public static String buildUrl(String host, String path, boolean useHttps) {
        // An empty or null path yields null before the host is looked at.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // An empty host is replaced by a built-in default.
        if (TextUtils.isEmpty(host)) {
            host = StringDecoder.decode(new byte[]{}, 67);
        }
        // A path already carrying this prefix is returned as is, and the host is ignored.
        if (path.startsWith(StringDecoder.decode(new byte[]{}, 53))) {
            return path;
        }
        StringBuilder builder;
        // A host with this prefix is used without any scheme prefix; otherwise useHttps chooses
        // between two prefixes, and a host equal to the path is first swapped for another default.
        if (host.startsWith(StringDecoder.decode(new byte[]{}, 226))) {
            builder = new StringBuilder();
        } else {
            if (host.equals(path)) {
                host = StringDecoder.decode(new byte[]{}, 218);
            }
            builder = useHttps ? new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 216))
                    : new StringBuilder(StringDecoder.decode(new byte[]{}, 1));
        }
        return builder.append(host).append(path).toString();
    }

    /**
     * Configures the upload policy only when both values are present and non-negative. Note the
     * argument order: submitMax comes first, then keepAlive.
     */
    private static void applyTimingConfig(JSONObject data) {
        int keepAlive = data.optInt(StringDecryptor.decrypt(new byte[]{}, 97), NO_RESULT);
        int submitMax = data.optInt(StringDecryptor.decrypt(new byte[]{}, 32), NO_RESULT);
        if (keepAlive >= 0 && submitMax >= 0) {
            UploadPolicy.getInstance().configure(submitMax, keepAlive);
        }
    }

    /**
     * The holder class is initialised by the JVM on first access, so the instance is built lazily
     * and only once.
     */
    public static IdentifierManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static AtomicInteger getInvokeCount(IdentifierManager manager) {
        return manager.invokeCount;
    }

    public static Config getRequestTask(IdentifierManager manager) {
        return manager.requestTask;
    }

    /**
     * Each call starts a new thread running DeviceIdRequest; there is no pooling or de-duplication
     * of calls.
     */
    public final void requestDeviceId(VivoAntiFraud.IDeviceIdCallback callback, boolean isPostDelayed) {
        new Thread(new DeviceIdRequest(this, isPostDelayed, callback)).start();
    }

    /**
     * 处理服务器返回的设备标识数据
     */
    public final boolean handleServerResponse(JSONObject rootObject) {
        try {
            // Both key names pass through hexToInvertedString. A missing data object throws, and
            // the outer catch returns false.
            String dataTag = StringUtils.hexToInvertedString(StringDecoder.decode(new byte[]{}, 196));
            JSONObject dataObject = rootObject.getJSONObject(dataTag);
            String idTag = StringUtils.hexToInvertedString(StringDecryptor.decrypt(new byte[]{}, 71));
            String deviceId = dataObject.optString(idTag);

            // The timing values are applied before the id check, so the policy updates even when
            // no id is returned.
            int keepAlive = dataObject.optInt(StringDecoder.decode(new byte[]{}, 145), NO_RESULT);
            int submitMax = dataObject.optInt(StringDecoder.decode(new byte[]{}, 220), NO_RESULT);
            if (keepAlive >= 0 && submitMax >= 0) {
                UploadPolicy.getInstance().configure(submitMax, keepAlive);
            }

            // A missing or empty id returns false, which onSuccess turns into a failure.
            if (TextUtils.isEmpty(deviceId)) {
                return false;
            }

            // From here on the method returns true even if storing the id or the callback throws.
            try {
                DeviceIdCollector.getInstance().writeAll(deviceId);
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    // The id is cached in memory only when a server-id callback is registered.
                    AppContextHolder.serverId = deviceId;
                    VivoAntiFraud.getServerIdCallback().onSuccess(StringDecoder.decode(new byte[]{}, 238) + deviceId);
                }
                LooperManager.releaseAll();
                return true;
            } catch (Exception e) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取设备标识，按来源优先级依次读取
     *
     * @return 带来源前缀的标识字符串
     */
    public final synchronized String getOrFetchDeviceId() {
        // Synchronised so concurrent callers see a consistent serverId. Sources are tried in
        // order: memory cache, collector, stored id, then a freshly built id. Each source has its
        // own prefix, so the caller can tell where the value came from.
        String id;
        String prefix;
        StringBuilder builder;

        if (!TextUtils.isEmpty(AppContextHolder.serverId)) {
            // 内存缓存
            prefix = StringDecoder.decode(new byte[]{}, 42);
            return prefix + AppContextHolder.serverId;
        }

        // A collector id is copied into serverId, so later calls return it through the first
        // branch, with the first branch's prefix.
        id = DeviceIdCollector.getInstance().getSecondaryId();
        if (!TextUtils.isEmpty(id)) {
            prefix = StringDecoder.decode(new byte[]{}, 10);
            AppContextHolder.serverId = id;
            return prefix + AppContextHolder.serverId;
        }

        // The stored id is returned but not cached in serverId.
        id = LocalIdProvider.getInstance().getStoredId();
        if (!TextUtils.isEmpty(id)) {
            builder = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 241));
            builder.append(id);
            return builder.toString();
        }

        VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
        // Without options no id can be built, so an encoded error report is returned in place of
        // an id.
        if (option == null) {
            String invertedTag = StringUtils.hexToInvertedString(StringDecryptor.decrypt(new byte[]{}, 134));
            try {
                IllegalAccessException error = new IllegalAccessException(invertedTag);
                ErrorReporter reporter = ErrorReporter.getInstance();
                String report = reporter.buildErrorReport(error);
                builder = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 83));
                builder.append(ReportCodec.encode(report.getBytes()));
                return builder.toString();
            } catch (Exception e) {
                // If building or encoding the report fails, a Base64 string with flag 0
                // (Base64.DEFAULT) is returned instead, made of the message plus the exception
                // text.
                prefix = StringDecoder.decode(new byte[]{}, 159);
                String errorMsg = invertedTag + StringDecoder.decode(new byte[]{}, 10);
                StringBuilder sb = new StringBuilder(prefix);
                String b64 = Base64.encodeToString((errorMsg + e).getBytes(), 0);
                sb.append(b64);
                return sb.toString();
            }
        } else {
            boolean sandbox = option.isTestMode();
            LocalIdProvider inst = LocalIdProvider.getInstance();
            // Flag 1 selects test mode, 0 otherwise.
            int flag = sandbox ? 1 : 0;
            id = inst.buildId(flag);
            if (!TextUtils.isEmpty(id)) {
                try {
                    prefix = StringDecoder.decode(new byte[]{}, 56);
                    StringBuilder sb = new StringBuilder(prefix);
                    sb.append(ReportCodec.encode(id.getBytes()));
                    return sb.toString();
                } catch (Exception e) {
                    // If encoding the id fails, an encoded report of that failure is returned, and
                    // Base64 of the exception text is the last resort.
                    try {
                        builder = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 6));
                        ErrorReporter reporter = ErrorReporter.getInstance();
                        String report = reporter.buildErrorReport(e);
                        builder.append(ReportCodec.encode(report.getBytes()));
                        return builder.toString();
                    } catch (Exception e2) {
                        prefix = StringDecryptor.decrypt(new byte[]{}, 123);
                        StringBuilder sb = new StringBuilder(prefix);
                        String encoded = Base64.encodeToString(e2.toString().getBytes(), 0);
                        sb.append(encoded);
                        return sb.toString();
                    }
                }
            } else {
                // An empty built id yields a report built from an IllegalStateException. Only
                // IOException is caught here, so other exceptions reach the caller.
                try {
                    builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 23));
                    IllegalStateException error = new IllegalStateException();
                    ErrorReporter reporter = ErrorReporter.getInstance();
                    String report = reporter.buildErrorReport(error);
                    builder.append(ReportCodec.encode(report.getBytes()));
                    return builder.toString();
                } catch (IOException e) {
                    StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 225));
                    String encoded = Base64.encodeToString(e.toString().getBytes(), 0);
                    sb.append(encoded);
                    return sb.toString();
                }
            }
        }
    }

    /**
     * Starts the wait-then-upload cycle through pollTask.
     */
    public final void startPolling() {
        pollTask.submit();
    }

    @Override
    public String fetchId() {
        RemoteConfig config = AppContextHolder.getInstance().getRemoteConfig();
        boolean useHttps = (config == null || config.isHttpsEnabled()) ? true : false;
        boolean sandbox = VivoAntiFraud.option.isTestMode();

        int protocolFlag = useHttps ? 2 : 0;
        int combinedFlag = sandbox ? (protocolFlag | 1) : protocolFlag;

        return LocalIdProvider.getInstance().buildId(combinedFlag);
    }

    @Override
    public String fetchKey() {
        return VivoAntiFraud.option.getAppKey();
    }

    /**
     * Holds the id and key providers and the callback, and sends one upload per startUpload call.
     * token and paramKey keep the values from the most recent run.
     */
    public static class Config {
        private String token = null;
        private String paramKey = null;
        private IdProvider idProvider;
        private ParamProvider provider = null;
        public HttpClient.Callback<?> callback = null;
        public int retryCount;
        public boolean enabled;
        private static String PACKAGE_NAME = "com.vivo.mobilead.antifraud";

        public Config() {
        }

        private static int statusCode = -1;
        private String cacheKey;
        private static String versionTag = "";
        private static String extraInfo = "";
        private static String BUILD_TYPE = "release";
        private static boolean debugMode;
        private static boolean testMode;

        public Config(IdProvider idProvider, ParamProvider provider, boolean enabled, int retryCount,
                      HttpClient.Callback<?> callback, String cacheKey) {
            // enabled and retryCount are fixed, whatever the caller passes in.
            this.idProvider = idProvider;
            this.provider = provider;
            // enabled 与 retryCount 固定取值，不使用传入参数
            this.enabled = true;
            this.retryCount = 1;
            this.callback = callback;
            this.cacheKey = cacheKey;
        }

        /**
         * Returns without scheduling when reporting is disabled, even though the poll task already
         * checked this.
         */
        private void startUpload(boolean enabled) {
            boolean hasGrant = VivoAntiFraud.option.isReportEnabled();
            if (!hasGrant) {
                return;
            }
            BackgroundTask task = new BackgroundTask(enabled, this.retryCount, false, 0L, false) {
                @Override
                public final void run() {
                    try {
                        // A null provider leaves the previous token or key in place instead of
                        // clearing it.
                        if (idProvider != null) {
                            token = idProvider.fetchId();
                        }
                        if (provider != null) {
                            paramKey = provider.fetchKey();
                        }
                        RequestParams param = RequestParams.create(paramKey,
                                VivoAntiFraud.option.getAppId(), VivoAntiFraud.option.getAppVersion());
                        String tokenData = token;
                        // Whether the token contains this marker is passed as post's second
                        // argument. The token bytes are encoded with a charset whose name is
                        // decrypted at runtime.
                        boolean contains = tokenData.contains(StringDecoder.decode(new byte[]{}, 114));
                        new HttpClient()
                                .withParams(param)
                                .post(token.getBytes(StringDecryptor.decrypt(new byte[]{}, 3)), contains, null, callback);
                    } catch (Exception e) {
                    }
                }
            };
            // Any exception inside the task is swallowed, so a failed upload leaves no trace
            // beyond the callback.
            task.submit();
        }

        /**
         * Always passes true, because the constructor fixes enabled.
         */
        public final void execute() {
            boolean isActive = this.enabled;
            this.startUpload(isActive);
        }

        public static ParamProvider getProvider(Config config) {
            return config.provider;
        }

        /**
         * Static accessors give outside code access to the private fields; the setters return the
         * value they assign.
         */
        public static String setParamKey(Config config, String key) {
            config.paramKey = key;
            return key;
        }

        public static String getParamKey(Config config) {
            return config.paramKey;
        }

        public static IdProvider getIdProvider(Config config) {
            return config.idProvider;
        }

        public static String setToken(Config config, String token) {
            config.token = token;
            return token;
        }

        public static String getToken(Config config) {
            return config.token;
        }
    }

    public static final class InstanceHolder {
        /**
         * Created when the holder class is first initialised, which happens on the first call to
         * getInstance.
         */
        private static final IdentifierManager INSTANCE = new IdentifierManager((byte) 0);

        private InstanceHolder() {
        }

        public static IdentifierManager getInstance() {
            return INSTANCE;
        }
    }

}
