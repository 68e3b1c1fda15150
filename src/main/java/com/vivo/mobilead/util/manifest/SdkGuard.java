/*
 * A lazily created singleton whose verify runs three manifest checks in order: permissions, a
 * required activity, and an integer meta-data value. The first check that throws
 * IllegalStateException stops the checks after it.
 */
package com.vivo.mobilead.util.manifest;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class SdkGuard {
    /**
     * volatile makes the fully built instance visible to threads that skip the lock in the
     * double-checked getInstance.
     */
    private static volatile SdkGuard instance;

    private SdkGuard() {
    }

    public static SdkGuard getInstance() {
        if (instance == null) {
            synchronized (SdkGuard.class) {
                if (instance == null) {
                    instance = new SdkGuard();
                }
            }
        }
        return instance;
    }

    private void checkMetaData(Context context) {
        int version = -1;
        boolean catched = false;
        try {
            // getInt returns 0 when the key is absent, and 0 then fails the comparison below. A
            // null metaData bundle throws here instead, is caught, and so passes.
            version = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).
                            metaData.getInt(StringDecoder.decodeString(new byte[]{}, 163), 0);
            LogUtil.log(StringDecoder.decodeString(new byte[]{}, 148), StringDecoder.decodeString(new byte[]{}, 130) + version);
        } catch (Exception e) {
            catched = true;
            LogUtil.log(StringDecoder.decodeString(new byte[]{}, 227), StringDecoder.decodeString(new byte[]{}, 152));
        }

        // Only a successfully read, mismatching value is rejected
        if (!catched && version != 6244) {
            LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 40), StringDecryptor.decryptString(new byte[]{}, 43));
            throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 33));
        }
    }

    public void checkPermissions(Context context) {
        ManifestChecker.checkPermissions(context);
    }

    /**
     * The boolean from hasActivity is ignored because that method either returns true or throws.
     */
    public void verify(Context context) {
        checkPermissions(context);
        hasActivity(context);
        checkMetaData(context);
    }

    public boolean hasActivity(Context context) {
        String clsName = StringDecoder.decodeString(new byte[]{}, 157);
        return ManifestChecker.checkActivityExists(context, clsName);
    }
}
