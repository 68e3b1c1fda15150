/*
 * These static helpers turn data into the strings the module stores and sends. Text is hashed to
 * lowercase hex, bytes are gzip-compressed and then Base64-encoded, and files are read as UTF-8.
 * An ErrorReportBody becomes JSON by reflection over its fields. The permission check depends on
 * AppContextHolder.context having been set and answers false before that.
 */
package com.vivo.mobilead.antifraud.codec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.datasource.ErrorReportBody;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

/**
 * Encodings of the module: gzip + Base64 for reports and stored ids, an MD5 hex name for preference files,
 * file reading, and the permission check before external files are touched.
 */
public final class ReportCodec {
    private ReportCodec() {
    }

    /** the MD5 hex digest of the text, used as a preference name or key */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first; masking with 0xF drops sign
                // extension, so byte -1 yields "ff". MD5's 16 bytes become 32 characters.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as null text, gives "" instead of throwing.
            return "";
        }
    }

    /** gzip, then Base64 without line breaks */
    public static String encode(byte[] data) throws IOException {
        return encodeBytes(data);
    }

    public static String encodeBytes(byte[] data) throws IOException {
        return Base64.encodeToString(gzip(data), Base64.NO_WRAP);
    }

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        try {
            gzip.write(data);
        } finally {
            // Closing the gzip stream writes its trailer, so the bytes must be taken from out only
            // after this; earlier they would be incomplete.
            gzip.close();
        }
        return out.toByteArray();
    }

    public static String readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; the whole file is held in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Errors on close are swallowed so they do not replace the read's result or its
            // exception.
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** whether the app holds the permission */
    public static boolean isEnabled(String permission) {
        Context context = AppContextHolder.context;
        // Without a context, the answer is false.
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** the report's fields by name; empty ones left out */
    public static JSONObject toJson(ErrorReportBody body) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : ErrorReportBody.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(body);
            // Null values are skipped, so fields never set are absent from the JSON. Each field's
            // Java name becomes its key, so renaming a field changes the report.
            if (value != null && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                json.put(field.getName(), value);
            }
        }
        return json;
    }
}
