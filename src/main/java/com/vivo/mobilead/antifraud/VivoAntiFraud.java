package com.vivo.mobilead.antifraud;

import java.util.Set;

/**
 * Options of the anti-fraud module and the callback that receives the device id from its server.
 */
public final class VivoAntiFraud {

    public static VivoOption option;

    private static IDeviceIdCallback serverIdCallback;

    private VivoAntiFraud() {
    }

    public static IDeviceIdCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public static void setServerIdCallback(IDeviceIdCallback callback) {
        serverIdCallback = callback;
    }

    public interface IDeviceIdCallback {
        void onSuccess(String deviceId);

        void onError(int errorCode);
    }

    /**
     * What the host app tells the module: its ids and key, whether reports may be sent, test mode, and the
     * id sources it turns off.
     */
    public static final class VivoOption {
        private final String appId;
        private final String appKey;
        private final String appVersion;
        private final String mediaId;
        private final boolean reportEnabled;
        private final boolean testMode;
        private final Set<String> disabledKeys;

        public VivoOption(String appId, String appKey, String appVersion, String mediaId, boolean reportEnabled,
                          boolean testMode, Set<String> disabledKeys) {
            this.appId = appId;
            this.appKey = appKey;
            this.appVersion = appVersion;
            this.mediaId = mediaId;
            this.reportEnabled = reportEnabled;
            this.testMode = testMode;
            this.disabledKeys = disabledKeys;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getMediaId() {
            return mediaId;
        }

        public boolean isReportEnabled() {
            return reportEnabled;
        }

        public boolean isTestMode() {
            return testMode;
        }

        public Set<String> getDisabledKeys() {
            return disabledKeys;
        }
    }
}
