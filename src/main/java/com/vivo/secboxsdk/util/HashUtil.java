/*
 * Static helpers that hash data and split the class loader's text description into entries.
 * fileMd5 streams a regular file into a MessageDigest, and md5 hashes a byte array in one call.
 * Both pass the digest to toHex for an uppercase hex string, and both return an empty string when
 * hashing fails, logging the cause through LogHelper. getClassPathEntries works only on the class
 * loader's toString output, so its result depends on how that loader formats itself.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class HashUtil {
    /**
     * Returns null when there is no class loader or when the decoded marker does not occur in its
     * text. Otherwise it takes the text from the marker onward, strips two decoded strings (the
     * second as a regular expression) and splits the rest on a decoded separator, which split also
     * treats as a regular expression.
     */
    public static String[] getClassPathEntries() {
        ClassLoader classLoader = HashUtil.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String tmpStr = classLoader.toString();
        int pos = tmpStr.indexOf(StringDecoder.decode(new byte[0], 183));
        if (pos != -1) {
            return tmpStr.substring(pos).replace(StringDecoder.decode(new byte[0], 243), "").replaceAll(StringDecryptor.decrypt(new byte[0], 51), "").split(StringDecoder.decode(new byte[0], 91));
        }
        return null;
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static boolean isEmpty(String data) {
        return data == null || data.length() == 0;
    }

    /**
     * Each byte is masked with 255 so that negative bytes do not produce a sign-extended value: -1
     * gives ff rather than ffffffff. A one-digit result such as 10 -> a gets a decoded padding
     * string in front of it, so every byte takes the same width.
     */
    private static String toHex(byte[] data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            String hexString = Integer.toHexString(data[i] & 255);
            if (hexString.length() == 1) {
                sb.append(StringDecoder.decode(new byte[0], 205));
            }
            sb.append(hexString);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Directories and missing paths return an empty string without opening anything.
     */
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(StringDecryptor.decrypt(new byte[0], 43));
            // The file is read in 20480-byte chunks, so memory use stays fixed whatever the file
            // size; only the len bytes actually read are fed to the digest.
            byte[] buffer = new byte[20480];
            in = new FileInputStream(file);
            while (true) {
                int len = in.read(buffer);
                if (len == -1) {
                    break;
                }
                messagedigest.update(buffer, 0, len);
            }
            // The stream is closed before returning; a failure to close is only logged and leaves
            // the returned hash unchanged.
            String toHex = toHex(messagedigest.digest());
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogHelper.errorWithCause(StringDecoder.decode(new byte[0], 183), new StringBuilder(StringDecoder.decode(new byte[0], 20)).append(e.getMessage()).toString(), e);
                }
            }
            return toHex;
        } catch (Exception e2) {
            LogHelper.errorWithCause(StringDecryptor.decrypt(new byte[0], 170), new StringBuilder(StringDecoder.decode(new byte[0], 79)).append(e2.getMessage()).toString(), e2);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    LogHelper.errorWithCause(StringDecryptor.decrypt(new byte[0], 34), new StringBuilder(StringDecoder.decode(new byte[0], 140)).append(e3.getMessage()).toString(), e3);
                }
            }
            return "";
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                    LogHelper.errorWithCause(StringDecryptor.decrypt(new byte[0], 41), new StringBuilder(StringDecoder.decode(new byte[0], 226)).append(e4.getMessage()).toString(), e4);
                }
            }
            throw th;
        }
    }

    /**
     * Hashes the whole array in one update. Runtime exceptions are caught along with a missing
     * algorithm, so any failure yields an empty string instead of propagating.
     */
    public static String md5(byte[] data) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(StringDecoder.decode(new byte[0], 211));
            messagedigest.update(data);
            return toHex(messagedigest.digest());
        } catch (NoSuchAlgorithmException e) {
            LogHelper.errorWithCause(StringDecryptor.decrypt(new byte[0], 4), new StringBuilder(StringDecoder.decode(new byte[0], 66)).append(e.getMessage()).toString(), e);
            return "";
        } catch (Exception e2) {
            LogHelper.errorWithCause(StringDecryptor.decrypt(new byte[0], 72), new StringBuilder(StringDecoder.decode(new byte[0], 120)).append(e2.getMessage()).toString(), e2);
            return "";
        }
    }
}
