/*
 * Checks at run time that the host app's own manifest declares what this code needs, and throws
 * IllegalStateException when it does not. An activity is checked by resolving an explicit intent
 * against the app's own package. Each permission in ManifestPermissions.PERMISSIONS must appear
 * among the app's requested permissions. A permission that is declared but not granted on Android
 * M or later is only logged.
 */
package com.vivo.mobilead.util.manifest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ManifestChecker {
    private static String logTag = "CheckManifestUtils";

    /**
     * Returns true or throws; it never returns false, so a normal return means success. Resolution
     * uses flags 0 with an explicit class name, so only an activity of this package with exactly
     * that name matches.
     */
    public static boolean checkActivityExists(Context context, String className) {
        Intent intent = new Intent();
        PackageManager packageManager = context.getPackageManager();
        intent.setClassName(context.getPackageName(), className);
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        if (resolveInfo == null) {
            Log.i(logTag, className + StringDecoder.decodeString(new byte[]{}, 172));
            throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 236) + className + StringDecryptor.decryptString(new byte[]{}, 216));
        }
        return true;
    }

    public static void checkPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        for (String perm : ManifestPermissions.PERMISSIONS) {
            // A permission missing from the manifest is fatal, and the loop stops at the first
            // one.
            if (!hasRequestedPermission(perm, context)) {
                LogUtil.log(logTag, StringDecoder.decodeString(new byte[]{}, 163));
                throw new IllegalStateException(StringDecoder.decodeString(new byte[]{}, 205) + perm + StringDecoder.decodeString(new byte[]{}, 114));
            } else {
                // Runtime grants exist only from API 23, so earlier versions skip the grant check
                // entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(perm, packageName)) {
                    } else {
                        LogUtil.log(logTag, StringDecoder.decodeString(new byte[]{}, 241) + perm);
                    }
                }
            }
        }
    }

    public static boolean hasRequestedPermission(String permission, Context context) {
        try {
            // Package info is fetched again on every call, which is once per permission when
            // called from checkPermissions.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // requestedPermissions is null when the manifest requests none, which yields false.
            if (requestedPermissions != null) {
                for (String requested : requestedPermissions) {
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
