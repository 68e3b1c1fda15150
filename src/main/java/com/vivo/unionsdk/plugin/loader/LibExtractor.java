/*
 * Copies native library files from a plugin archive into a folder, choosing the library set by CPU
 * ABI. The host APK's own entries decide which ABIs the app ships. These are intersected with the
 * device's ABIs in the device's preference order, and each match is tried in turn against the
 * plugin archive until one pass reports success. Matching files are written flat into the target
 * folder by file name.
 */
package com.vivo.unionsdk.plugin.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 描述：SO文件解压管理
 */
public class LibExtractor {

    /**
     * Creates the target folder and its parents first so extraction can write into it; zip I/O
     * failures propagate to the caller.
     */
    public static void extractPlugin(Context context, String path, String extractFolderPath) throws IOException {
        File extractFolder = new File(extractFolderPath);
        extractFolder.mkdirs();
        ArrayList<String> cpuAbis = listSupportedAbis(context);
        extractMatchingLibs(path, extractFolder, cpuAbis);
    }

    private static void extractMatchingLibs(String path, File extractFolder, ArrayList<String> cpuAbis) throws IOException {
        try (ZipFile pluginZip = new ZipFile(path)) {
            for (final String cpuAbi : cpuAbis) {
                // The first ABI whose pass returns true ends the loop, so lower-preference ABIs
                // are never extracted into the same folder.
                if (extractAbiEntries(pluginZip, cpuAbi, extractFolder)) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 34), StringDecryptor.decode(new byte[]{}, 97) + cpuAbi);
                    break;
                }
            }
        }
    }

    private static ArrayList<String> listSupportedAbis(Context context) throws IOException {
        final ArrayList<String> supportedAbis = new ArrayList<>();
        try (ZipFile apkFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apkFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Only entries whose names start and end with these decoded constants count; the
                // middle segment of a three-part split names an ABI, and a repeated ABI is kept
                // once.
                if (name.startsWith(StringDecoder.decode(new byte[]{}, 45)) && name.endsWith(StringDecoder.decode(new byte[]{}, 60))) {
                    String[] parts = name.split(StringDecoder.decode(new byte[]{}, 217));
                    //经过分割后结果必须为3段
                    if (parts.length != 3) continue;
                    if (!supportedAbis.contains(parts[1])) supportedAbis.add(parts[1]);
                }
            }
        }

        LOG.d(StringDecoder.decode(new byte[]{}, 151), StringDecryptor.decode(new byte[]{}, 91) + supportedAbis);

        final ArrayList<String> deviceAbis = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            deviceAbis.add(Build.CPU_ABI);
            String secondABI = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(secondABI)) {
                deviceAbis.add(secondABI);
            }
        }
        LOG.d(StringDecryptor.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 105) + deviceAbis);

        final ArrayList<String> matchedDeviceAbis = new ArrayList<>();
        // Iterating the device list, not the APK list, keeps the device's preference order, e.g.
        // device [x, y] and APK [y, x] give [x, y].
        for (String supportedAbi : deviceAbis) {
            if (supportedAbis.contains(supportedAbi))
                matchedDeviceAbis.add(supportedAbi);
        }

        // With no overlap, a single decoded default ABI is used so the caller still has one ABI to
        // try.
        if (matchedDeviceAbis.isEmpty()) matchedDeviceAbis.add(StringDecryptor.decode(new byte[]{}, 215));

        LOG.d(StringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 90) + matchedDeviceAbis);
        return matchedDeviceAbis;
    }

    private static boolean extractAbiEntries(ZipFile pluginZip, String abi, File extractFolder) throws IOException {
        LOG.d(StringDecryptor.decode(new byte[]{}, 194), StringDecryptor.decode(new byte[]{}, 218) + abi);
        boolean extractSdkLibs = false;
        byte[] buf = null;
        String expectPrefix = StringDecryptor.decode(new byte[]{}, 243) + abi + StringDecoder.decode(new byte[]{}, 188);
        Enumeration<? extends ZipEntry> entries = pluginZip.entries();
        boolean needCompare = true;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();
            char firstChar = name.charAt(0);
            // Only names starting with 'l' are examined; the first name starting with a later
            // character ends the scan, so entries after it are not visited.
            if (firstChar < 'l') continue;
            if (firstChar > 'l') break;
            // needCompare turns false at the first name with this decoded prefix and stays false,
            // so only that entry and later ones are matched.
            if (needCompare && name.startsWith(StringDecryptor.decode(new byte[]{}, 10))) needCompare = false;
            if (needCompare) continue;
            if (!name.endsWith(StringDecoder.decode(new byte[]{}, 248))) continue;
            if (!name.startsWith(expectPrefix)) continue;
            if (buf == null) {
                LOG.d(StringDecoder.decode(new byte[]{}, 185), StringDecryptor.decode(new byte[]{}, 68) + abi);
                extractSdkLibs = true;
                buf = new byte[8 * 1024];
            }
            // 这里的+1是为了去掉path中的"/", 只保留文件名字
            String shortEntryPath = name.substring(name.lastIndexOf('/') + 1);
            File extractFile = new File(extractFolder, shortEntryPath);
            String msg = StringDecoder.decode(new byte[]{}, 67) + entry.getName() + StringDecoder.decode(new byte[]{}, 224) + abi;
            LOG.d(StringDecryptor.decode(new byte[]{}, 133), msg);
            FileUtils.copyToFile(pluginZip.getInputStream(entry), extractFile, true);
        }
        // If the decoded prefix was never seen, the pass counts as success, which also stops the
        // caller's ABI loop; otherwise it succeeds only if at least one file was copied.
        if (!needCompare) {
            return extractSdkLibs;
        } else {
            LOG.d(StringDecryptor.decode(new byte[]{}, 66), StringDecryptor.decode(new byte[]{}, 193));
            return true;
        }
    }
}
