/*
 * Reports whether the version string from KsAdSDK equals a decoded expected value; a null version
 * yields false.
 */
package com.vivo.mobilead.util.sdk;

import com.kwad.sdk.api.KsAdSDK;

import app.crypto.codec.StringDecryptor;

public class KsSdkChecker {

    public static boolean isKsSdk() {
        String ksVersion = KsAdSDK.getSDKVersion();
        String expected = StringDecryptor.decryptString(new byte[]{}, 149);
        return expected.equals(ksVersion);
    }
}
