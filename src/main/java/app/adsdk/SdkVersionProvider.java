package app.adsdk;

/**
 * Version of the ad SDK built into the app: its version code (the one the integration self-check expects in
 * the manifest's meta-data), as text.
 */
public class SdkVersionProvider {
    private static final int SDK_VERSION_CODE = 6244;

    public static String getSdkVersion() {
        return String.valueOf(SDK_VERSION_CODE);
    }
}
