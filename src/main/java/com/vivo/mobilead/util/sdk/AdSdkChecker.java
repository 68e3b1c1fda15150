/*
 * Compares the version string reported by SdkVersionProvider with a decoded expected value and
 * reports whether they match.
 */
package com.vivo.mobilead.util.sdk;

import app.crypto.codec.StringDecryptor;

import app.adsdk.SdkVersionProvider;

public class AdSdkChecker {

    public static boolean isExpectedSdk() {
        String sdkType = SdkVersionProvider.getSdkVersion();
        String expected = StringDecryptor.decryptString(new byte[]{}, 108);
        return expected.equals(sdkType);
    }
}
