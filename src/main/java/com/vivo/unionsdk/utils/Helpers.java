/*
 * Reads package, process, signature and device facts for the running game, and launches or kills
 * things for it. Lookups that can fail return a fallback (-1, "", the package name, null or the
 * default argument) rather than throwing. The methods that take no context read it from
 * SdkEnvironment. toHex is shared with FileUtils.digest.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import com.vivo.unionsdk.SdkEnvironment;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Package, process and device helpers. */
public class Helpers {

    /** The version code of an installed package, or -1 when it is absent. */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context, String pkg) {
        try {
            // getPackageInfo throws for a package that is not installed, and the catch maps that
            // to -1.
            return context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getAppVersionName(Context context, String pkg) {
        try {
            String name = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
            // versionName may be null in the manifest; mapping it to "" keeps formatPackageVersion
            // from printing "null".
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The game's own version as "name_code". */
    public static String formatPackageVersion(Context context) {
        // For example, version name "1.2.0" with code 12 gives "1.2.0_12"; if the lookup fails,
        // the result is "_-1".
        return getAppVersionName(context, context.getPackageName()) + "_"
                + getAppVersionCode(context, context.getPackageName());
    }

    public static String getCurrentProcessName(Context context) {
        // From API 28 the platform reports the process name directly. Older versions scan the
        // running processes for this pid and fall back to the package name, which is the default
        // process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** SHA-256 (hex) of the certificate the APK at the path is signed with, or null. */
    public static String getSignatureSha256(String apkPath) {
        // Each entry must be read to its end before JarEntry.getCertificates returns anything.
        // META-INF files are skipped because they hold the signature itself.
        try (JarFile jar = new JarFile(apkPath)) {
            byte[] buffer = new byte[8192];
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                        // certificates are known only once the entry is read through
                    }
                }
                Certificate[] certs = entry.getCertificates();
                if (certs != null && certs.length > 0) {
                    return toHex(MessageDigest.getInstance("SHA-256").digest(certs[0].getEncoded()));
                }
                // Only the first regular file entry decides the result: its first certificate is
                // hashed, or null is returned if it has none.
                return null;
            }
        } catch (Exception e) {
            LOG.e("Helpers", "signature read failed", e);
        }
        return null;
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // With a byte argument, %02x works on the unsigned 8-bit value, so 15 gives "0f" and
            // -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** True when the SDK's classes were loaded from a plugin, not from the game's own class loader. */
    public static boolean isDynamicEnv() {
        Context context = SdkEnvironment.getContext();
        // A class loader other than the context's means these classes came from elsewhere; with no
        // context yet, the answer is false.
        return context != null && Helpers.class.getClassLoader() != context.getClassLoader();
    }

    public static boolean isFullScreen(Activity activity) {
        // Only the window's FLAG_FULLSCREEN is tested; hiding the bars through system UI
        // visibility flags is not detected.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** True for a game that is not a system app. */
    public static boolean isThirdApp() {
        Context context = SdkEnvironment.getContext();
        if (context == null) {
            // With no context yet, the game is treated as not a system app.
            return true;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    /** True on a phone of the SDK's maker (named by the SDK's own package). */
    public static boolean isVivoMobile() {
        // The class name is split on dots, and index 1 is the package's second segment; it is
        // compared without case against both the manufacturer and the brand.
        String maker = Helpers.class.getName().split("\\.")[1];
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
        // System.exit follows in case the process is still running after killProcess.
        System.exit(0);
    }

    public static void openByBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // This also covers the case where no installed app can handle the URI.
            LOG.e("Helpers", "no browser for " + url, e);
        }
    }

    public static boolean stringToBoolean(String value, boolean def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        // Only "true" or "1" (either case for "true") count as true; any other text, such as
        // "yes", gives the default.
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return def;
    }

    public static int stringToInt(String value, int def) {
        try {
            // A null value throws inside the try and gives the default; " 42 " gives 42 after
            // trimming, while "4.2" gives the default.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
