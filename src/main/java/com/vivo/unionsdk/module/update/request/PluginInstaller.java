/*
 * Downloads a plugin archive described by a ModuleResponse, writes it under the app's files
 * directory, checks it and loads it through PluginLoader, reporting each outcome to
 * StabilityReporter. installPlugin starts the download, and its callback copies the stream to a
 * file named after the module and passes that path to verifyApk. verifyApk reads a version from
 * the archive's meta-data, compares the file digest with the response hash, and only on a match
 * builds a ModuleInfo and loads the plugin. The class keeps no state, so every value travels
 * through arguments and the callback's captured parameters.
 */
package com.vivo.unionsdk.module.update.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.plugin.loader.PluginLoader;
import com.vivo.unionsdk.module.info.ModuleInfo;
import com.vivo.unionsdk.module.info.update.response.ModuleResponse;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

import obfuscation.strings.runtime.codec.decode.SecondaryStringDecoder;
import app.crypto.codec.StringDecoder;

public class PluginInstaller {

    /**
     * Public entry point that delegates directly to verifyApkFile and returns its status code
     * unchanged.
     */
    public static int verifyApk(Context context, String str, ModuleResponse moduleResponse) {
        return verifyApkFile(context, str, moduleResponse);
    }

    // Returns 0 on success, -1 for missing arguments, 2 for a missing version, 3 for an unreadable archive,
    // 4 for a hash mismatch and 5 when the plugin could not be loaded.
    private static int verifyApkFile(Context context, String str, ModuleResponse moduleResponse) {
        int version;
        // The path argument itself is not checked here; only the context and the response guard
        // the whole routine.
        if (context != null && moduleResponse != null) {
            try {
                PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(str, PackageManager.GET_META_DATA);
                // An archive the package manager cannot parse yields 3 before any version check is
                // made.
                if (packageArchiveInfo == null) {
                    LOG.d(SecondaryStringDecoder.decode(new byte[0], 217), SecondaryStringDecoder.decode(new byte[0], 117));
                    return 3;
                }
                // The version number is read from the archive's manifest meta-data.
                Object obj = packageArchiveInfo.applicationInfo.metaData.get(StringDecoder.decode(new byte[0], 47));
                // A missing key gives version 0, which is then rejected below as code 2.
                version = obj != null ? Helpers.stringToInt(obj.toString(), 0) : 0;
            } catch (Exception e) {
                LOG.e(StringDecoder.decode(new byte[0], 230), SecondaryStringDecoder.decode(new byte[0], 28), e);
                // Any exception while reading, including a null applicationInfo or metaData, also
                // falls through to the version-0 rejection, so code 2 covers both a missing and an
                // unreadable version.
                version = 0;
            }
            if (version == 0) {
                LOG.e(StringDecoder.decode(new byte[0], 195), StringDecoder.decode(new byte[0], 176));
                return 2;
            }
            File file = new File(str);
            String digest = FileUtils.digest(file, StringDecoder.decode(new byte[0], 144));
            // Both hashes must be non-empty, and they are compared case-insensitively, so an empty
            // expected hash always ends in code 4.
            if (!TextUtils.isEmpty(moduleResponse.hash) && !TextUtils.isEmpty(digest) && moduleResponse.hash.equalsIgnoreCase(digest)) {
                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.priority = -1;
                // This stored hash is computed with a different algorithm argument than the one
                // used for the comparison above.
                moduleInfo.hash = FileUtils.digest(file, SecondaryStringDecoder.decode(new byte[0], 53));
                moduleInfo.name = moduleResponse.name;
                moduleInfo.version = moduleResponse.version;
                // The version read from the archive goes into retryCount, while version comes from
                // the response.
                moduleInfo.retryCount = version;
                // The url field receives the local file path, not the download address.
                moduleInfo.url = str;
                boolean loadPlugin = PluginLoader.loadPlugin(context, moduleInfo);
                LOG.d(StringDecoder.decode(new byte[0], 31), SecondaryStringDecoder.decode(new byte[0], 221) + loadPlugin);
                if (!loadPlugin) {
                    return 5;
                }
                return 0;
            }
            LOG.e(StringDecoder.decode(new byte[0], 203), StringDecoder.decode(new byte[0], 243));
            return 4;
        }
        LOG.d(SecondaryStringDecoder.decode(new byte[0], 44), StringDecoder.decode(new byte[0], 57));
        return -1;
    }

    public static void installPlugin(Context context, ModuleResponse moduleResponse) {
        if (moduleResponse == null) {
            LOG.d(StringDecoder.decode(new byte[0], 70), StringDecoder.decode(new byte[0], 39));
            return;
        }
        LOG.d(StringDecoder.decode(new byte[0], 3), SecondaryStringDecoder.decode(new byte[0], 187) + moduleResponse.name);
        // A failed download is only logged; no install start or result is reported for it.
        DataLoader.loadData(moduleResponse.url, 1, null, new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(DataLoadError dataLoadError) {
                LOG.e(StringDecoder.decode(new byte[0], 153), SecondaryStringDecoder.decode(new byte[0], 117));
            }

            @Override
            public void onDataLoaded(InputStream inputStream) {
                ModuleInfo moduleInfo = new ModuleInfo();
                int version = moduleResponse.version;
                moduleInfo.version = version;
                moduleInfo.name = moduleResponse.name;
                moduleInfo.priority = -1;
                String valueOf = String.valueOf(version);
                // The start is reported before copying, so every outcome below is paired with this
                // report.
                StabilityReporter.reportInstallStart(context, String.valueOf(moduleInfo.version));
                String absolutePath = context.getFilesDir().getAbsolutePath();
                String separator = StringDecoder.decode(new byte[0], 84);
                // The target file is named after the module inside the app's files directory, so
                // installs of the same module name reuse one path.
                String str = absolutePath + separator + moduleResponse.name;
                if (FileUtils.copyToFile(inputStream, new File(str), false)) {
                    int result = PluginInstaller.verifyApk(context, str, moduleResponse);
                    if (result != 0) {
                        LOG.e(SecondaryStringDecoder.decode(new byte[0], 234), StringDecoder.decode(new byte[0], 98));
                        try {
                            // The ModuleInfo passed here carries only the name, response version
                            // and priority -1, not the hash or path set during verification.
                            PluginLoader.deletePlugin(context, moduleInfo);
                        } catch (Exception e) {
                            LOG.e(StringDecoder.decode(new byte[0], 164), SecondaryStringDecoder.decode(new byte[0], 167));
                        }
                        // For example, a hash mismatch reports status 1 with result 4 and the
                        // response version as text.
                        StabilityReporter.reportInstallResult(context, 1, result, valueOf);
                        return;
                    }
                    LOG.d(SecondaryStringDecoder.decode(new byte[0], 188), SecondaryStringDecoder.decode(new byte[0], 118));
                    StabilityReporter.reportInstallResult(context, 0, result, valueOf);
                    return;
                }
                // Result 1 is never returned by verifyApkFile, so it marks a failed copy apart
                // from the verification failures.
                StabilityReporter.reportInstallResult(context, 1, 1, valueOf);
                LOG.e(SecondaryStringDecoder.decode(new byte[0], 11), StringDecoder.decode(new byte[0], 247));
            }
        }, null);
    }
}
