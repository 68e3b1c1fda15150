/*
 * Asks the TTAdSdk ad manager for its SDK version and returns whether it equals a decoded expected
 * string.
 */
package com.vivo.mobilead.util.sdk;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.crypto.codec.StringDecoder;

public class TtSdkChecker {

    public static boolean isTtSdk() {
        String ttVersion = TTAdSdk.getAdManager().getSDKVersion();
        String expected = StringDecoder.decode(new byte[]{}, 83);
        return expected.equals(ttVersion);
    }
}
