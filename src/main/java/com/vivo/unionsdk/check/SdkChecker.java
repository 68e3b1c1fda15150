/*
 * Holds two static checks for the SDK. startAsync schedules a ConfigChecker on a worker thread,
 * but only when UnionSdkManager reports that self-check is on and Helpers.isDynamicEnv is false.
 * verifyInterfaces fails fast when ISdkClient or IClientPolicy no longer carry their expected
 * canonical names.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class SdkChecker {
    public static void startAsync(final Context context) {
        if (UnionSdkManager.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            // The log text ends with a fresh call to isDynamicEnv. Because the check runs off the
            // calling thread, startAsync returns at once.
            String selfCheckLog = StringDecryptor.decryptString(new byte[]{}, 140) + Helpers.isDynamicEnv();
            LOG.i(StringDecoder.decode(new byte[]{}, 34), selfCheckLog);
            ThreadUtils.runOnWorkerThread(new ConfigChecker(context));
        }
    }

    /**
     * Throws if the SDK client interfaces do not carry their expected canonical names.
     */
    public static void verifyInterfaces() {
        String sSdkClientInterfaceName = ISdkClient.class.getCanonicalName();
        boolean checkISdkClient = TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 249),
                sSdkClientInterfaceName);
        String sClientPolicyInterfaceName = IClientPolicy.class.getCanonicalName();
        boolean checkIClientPolicy = TextUtils.equals(StringDecoder.decode(new byte[]{}, 24), sClientPolicyInterfaceName);
        // Both names are read before the test, and a mismatch in either one throws; renaming an
        // interface or moving it to another package would cause this.
        if (!checkISdkClient || !checkIClientPolicy) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 203));
        }
    }
}
