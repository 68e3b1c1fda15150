/*
 * Verifies, unpacks and wires up downloaded plugin archives described by ModuleInfo. loadPlugin
 * checks the archive's digest and signing certificate, extracts its native libraries once under a
 * per-module folder in the app's files directory, and persists the enabled flag. createClassLoader
 * then publishes the archive's meta-data to SdkManager config and builds a class loader over the
 * archive. deletePlugin removes the module folder and the archive.
 */
package com.vivo.unionsdk.plugin.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client.loader.PluginClassLoader;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.module.info.ModuleInfo;
import com.vivo.unionsdk.module.info.ModuleStore;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 描述：动态化功能模块的加载器
 */
public class PluginLoader {

    public static boolean loadPlugin(Context context, ModuleInfo moduleInfo) {
        // Validation runs on every call, even for a module already enabled, so an archive that no
        // longer matches its hash is rejected before the enabled shortcut.
        if (!isPluginValid(moduleInfo)) return false;
        try {
            if (moduleInfo.enabled) return true;
            String basePath = context.getFilesDir().getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 199) + moduleInfo.name.hashCode();
            String extractLibFolder = basePath + StringDecoder.decode(new byte[]{}, 34);
            LibExtractor.extractPlugin(context, moduleInfo.url, extractLibFolder);
            // enabled is set and saved only after extraction succeeds, so a failed extraction
            // leaves it false and the next call extracts again.
            moduleInfo.enabled = true;
            ModuleStore.getInstance(context).save(moduleInfo);
        } catch (Exception e) {
            CrashReporter.getInstance().report(e, false);
            return false;
        }
        return true;
    }

    public static ClassLoader createClassLoader(Context context, ModuleInfo moduleInfo) {
        final PackageManager packageManager = context.getPackageManager();
        final PackageInfo info = packageManager.getPackageArchiveInfo(moduleInfo.url, PackageManager.GET_META_DATA);
        final Bundle metaData = info.applicationInfo.metaData;
        if (metaData != null) {
            // Keys with the decoded prefix are copied into SdkManager config as strings, and the
            // archive path is added under a fixed decoded key.
            for (String metaKey : metaData.keySet()) {
                if (!TextUtils.isEmpty(metaKey) && metaKey.startsWith(StringDecoder.decode(new byte[]{}, 234))) {
                    SdkManager.getInstance().addConfig(metaKey, metaData.getString(metaKey));
                }
            }
        }
        SdkManager.getInstance().addConfig(StringDecoder.decode(new byte[]{}, 159), moduleInfo.url);

        String basePath = context.getFilesDir().getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 158) + moduleInfo.name.hashCode();
        String optimizedFolder = basePath + StringDecoder.decode(new byte[]{}, 40);
        String libFolder = basePath + StringDecryptor.decode(new byte[]{}, 50);
        File libFile = new File(libFolder);
        libFile.mkdirs();
        // The loader gets the framework's class loader as its parent, then setParentLoader is
        // given this SDK's own class loader; the library and optimized folders sit under the
        // module's hashed base path.
        PluginClassLoader classLoader = new PluginClassLoader(moduleInfo.url, libFolder, optimizedFolder, Context.class.getClassLoader());
        classLoader.setParentLoader(PluginLoader.class.getClassLoader());
        return classLoader;
    }

    /**
     * Removes both the extracted folder and the archive itself; the saved ModuleInfo is not
     * changed here.
     */
    public static void deletePlugin(Context context, ModuleInfo moduleInfo) {
        String basePath = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 83) + moduleInfo.name.hashCode();
        File baseFile = new File(basePath);
        FileUtils.delete(baseFile);
        File pluginFile = new File(moduleInfo.url);
        FileUtils.delete(pluginFile);
    }

    private static boolean isPluginValid(ModuleInfo moduleInfo) {
        if (moduleInfo == null) {
            return false;
        }

        File destPluginFile = new File(moduleInfo.url);
        String md5 = null;
        // Only archives with retryCount exactly 1 and version above 4771 are checked at all; e.g.
        // version 4771 or retryCount 2 is rejected outright.
        if (1 == moduleInfo.retryCount && 4771 < moduleInfo.version) {
            md5 = FileUtils.digest(destPluginFile, StringDecoder.decode(new byte[]{}, 161));
            // TextUtils.equals treats two nulls as equal, so a missing digest matches a missing
            // expected hash.
            if (!TextUtils.equals(md5, moduleInfo.hash)) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 88) + moduleInfo.hash + StringDecoder.decode(new byte[]{}, 23) + md5);
                return false;  // 数据签名校验出错, 直接返回
            }
            String sig = Helpers.getSignatureSha256(moduleInfo.url);
            // The archive's SHA-256 signing hash must equal this one decoded constant; any other
            // signer fails.
            if (!StringDecryptor.decode(new byte[]{}, 42).equals(sig)) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 184) + sig);
                return false;
            }
            return true;
        } else {
            LOG.e(StringDecoder.decode(new byte[]{}, 217), StringDecryptor.decode(new byte[]{}, 35));
            return false;
        }
    }
}
