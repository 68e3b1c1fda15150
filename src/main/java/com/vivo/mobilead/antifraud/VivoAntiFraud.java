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
     * What the host app tells the module: its ids and key, whether reports may be sent, test mode, the id
     * sources it turns off, and the server address (not in the source: the host sets it).
     */
    public static final class VivoOption {
        private final String appId;
        private final String appKey;
        private final String appVersion;
        private final String mediaId;
        private boolean reportEnabled = true;
        private boolean testMode;
        private Set<String> disabledKeys;
        private String serverUrl;

        public VivoOption(String appId, String appKey, String appVersion, String mediaId) {
            this.appId = appId;
            this.appKey = appKey;
            this.appVersion = appVersion;
            this.mediaId = mediaId;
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

        public VivoOption setReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
            return this;
        }

        public boolean isTestMode() {
            return testMode;
        }

        public VivoOption setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Set<String> getDisabledKeys() {
            return disabledKeys;
        }

        public VivoOption setDisabledKeys(Set<String> disabledKeys) {
            this.disabledKeys = disabledKeys;
            return this;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public VivoOption setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }
    }
}
