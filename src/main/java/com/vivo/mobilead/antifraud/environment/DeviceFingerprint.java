/*
 * Builds a device fingerprint string from seven boolean checks, each rendered by flagToString as
 * one of two decoded tokens and appended in a fixed order. The checks look for files from path
 * lists, search one file's contents for marker substrings, compare the two caller arguments with
 * decoded or listed values, and compare Build fields with decoded values. Each check catches its
 * own exceptions and reports false instead of failing the whole fingerprint.
 */
package com.vivo.mobilead.antifraud.environment;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;
import com.vivo.mobilead.antifraud.codec.ReportCodec;

public final class DeviceFingerprint {

    private static String cachedValue = "";

    private static final String[] suBinaryPaths = {};

    private static final String[] fileMarkers = {};

    private static final String[] deviceFilePaths = {};

    private static final String[] knownValue = {};

    /**
     * The appends carry no labels, so meaning comes from position alone: su paths, file markers,
     * device files, compromise flag, str match, Build match, then str2 match. Reordering any
     * append shifts every later position.
     */
    public static String buildFingerprint(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(flagToString(hasSuBinary())).append(flagToString(hasMarkerInFile())).append(flagToString(hasDeviceFiles())).append(flagToString(isCompromised())).append(flagToString(matchesKnownValue(str)));
        // Same Build checks as isEmulatorBuild(), against a different set of values
        boolean buildMatches = StringDecoder.decode(new byte[]{}, 91).equals(Build.BOARD)
                || StringDecryptor.decryptString(new byte[]{}, 16).equals(Build.BOOTLOADER)
                || StringDecoder.decode(new byte[]{}, 45).equals(Build.BRAND)
                || StringDecoder.decode(new byte[]{}, 31).equals(Build.DEVICE)
                || StringDecoder.decode(new byte[]{}, 157).equals(Build.MODEL)
                || StringDecryptor.decryptString(new byte[]{}, 135).equals(Build.PRODUCT)
                || StringDecryptor.decryptString(new byte[]{}, 119).equals(Build.HARDWARE);
        // The || chain above stops at the first Build field that matches, and its result goes
        // sixth, ahead of the str2 check.
        return sb.append(flagToString(buildMatches)).append(flagToString(matchesLowerCaseValue(str2))).toString();
    }

    /**
     * Each call decodes its token afresh rather than caching it.
     */
    private static String flagToString(boolean z) {
        if (z) {
            return StringDecryptor.decryptString(new byte[]{}, 76);
        }
        return StringDecoder.decode(new byte[]{}, 57);
    }

    /**
     * Returns true at the first path that exists; if exists() throws, the catch ends the scan with
     * false, even when a later path would match.
     */
    private static boolean hasSuBinary() {
        try {
            for (String path : DeviceFingerprint.suBinaryPaths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    /**
     * equalsIgnoreCase returns false for a null argument, so a null pm yields false without
     * reaching the catch.
     */
    private static boolean matchesKnownValue(String pm) {
        try {
            for (String sysProp : DeviceFingerprint.knownValue) {
                if (sysProp.equalsIgnoreCase(pm)) return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    private static boolean hasDeviceFiles() {
        try {
            for (String devFilePath : deviceFilePaths) {
                File devFile = new File(devFilePath);
                if (devFile.exists()) {
                    return true;
                }
            }
        } catch (Exception exception) {
        }
        return false;
    }

    private static boolean isCompromised() {
        return false;
    }

    private static boolean hasMarkerInFile() {
        try {
            // The path is decoded on every call; a missing or unreadable file returns false before
            // any stream is opened.
            File envSysFile = new File(StringDecoder.decode(new byte[]{}, 177));
            if (!envSysFile.exists() || !envSysFile.canRead()) return false;
            // The buffer is sized from length() cast to int, and the file is read in a single
            // read() call.
            byte[] buffer = new byte[(int) envSysFile.length()];
            FileInputStream fileInputStream = null;
            try {
                try {
                    fileInputStream = new FileInputStream(envSysFile);
                } catch (Exception ignore) {
                    ReportCodec.closeQuietly(fileInputStream);
                    return false;
                }
                fileInputStream.read(buffer);
                // Bytes become text with the platform default charset before the substring search.
                String content = new String(buffer);
                for (String str : fileMarkers) {
                    if (content.contains(str)) {
                        // Every exit from the inner try, whether by return, completion or
                        // exception, closes the stream through closeQuietly.
                        ReportCodec.closeQuietly(fileInputStream);
                        return true;
                    }
                }
                ReportCodec.closeQuietly(fileInputStream);
            } catch (Exception e) {
                ReportCodec.closeQuietly(fileInputStream);
            } catch (Throwable th) {
                ReportCodec.closeQuietly(fileInputStream);
                // The rethrown Throwable is caught by the outer handler, so the method still
                // returns false.
                throw th;
            }
            return false;
        } catch (Throwable th) {
        }
        return false;
    }

    private static boolean matchesLowerCaseValue(String str) {
        try {
            // A null str throws NullPointerException here, which the catch turns into false;
            // toLowerCase uses the default locale.
            return str.toLowerCase().equals(StringDecryptor.decryptString(new byte[]{}, 7));
        } catch (Exception unused) {
            return false;
        }
    }

    private static boolean isEmulatorBuild() {
        // True if any one of seven Build fields equals its own decoded value.
        return StringDecryptor.decryptString(new byte[]{}, 73).equals(Build.BOARD)
                || StringDecryptor.decryptString(new byte[]{}, 242).equals(Build.BOOTLOADER)
                || StringDecryptor.decryptString(new byte[]{}, 180).equals(Build.BRAND)
                || StringDecryptor.decryptString(new byte[]{}, 126).equals(Build.DEVICE)
                || StringDecryptor.decryptString(new byte[]{}, 141).equals(Build.MODEL)
                || StringDecryptor.decryptString(new byte[]{}, 135).equals(Build.PRODUCT)
                || StringDecoder.decode(new byte[]{}, 29).equals(Build.HARDWARE);
    }

}
