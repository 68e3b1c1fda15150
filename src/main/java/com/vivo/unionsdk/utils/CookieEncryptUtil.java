/*
 * Stores one encrypted cookie per account in a private preferences file, alongside the name of the
 * last account. Encryption is AES in CBC mode with PKCS5 padding, using a key created on first use
 * and kept in the same file. Each stored value is the Base64 of a random 16-byte IV followed by
 * the ciphertext. encrypt and decrypt log failures and report them as false or null.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Keeps each account's cookie encrypted (AES) in the SDK's preferences, with the last account used. */
public class CookieEncryptUtil {
    private static final String PREFS = "unionsdk_cookie";
    private static final String KEY_SECRET = "secret";
    private static final String KEY_LAST = "last_account";
    private static final String COOKIE_PREFIX = "cookie_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SecretKeySpec key(Context context) {
        SharedPreferences sp = prefs(context);
        String secret = sp.getString(KEY_SECRET, null);
        // The key is generated once, as 16 random bytes (an AES-128 key) stored as 24 Base64
        // characters. Later calls reuse it, so clearing this entry leaves every stored cookie
        // undecryptable.
        if (secret == null) {
            byte[] raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            secret = Base64.encodeToString(raw, Base64.NO_WRAP);
            sp.edit().putString(KEY_SECRET, secret).apply();
        }
        return new SecretKeySpec(Base64.decode(secret, Base64.NO_WRAP), "AES");
    }

    public static boolean encrypt(Context context, String account, String cookie) {
        if (context == null || TextUtils.isEmpty(account) || cookie == null) {
            return false;
        }
        try {
            byte[] iv = new byte[16];
            // A fresh IV on each call means encrypting the same cookie twice gives different
            // stored text.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(cookie.getBytes(StandardCharsets.UTF_8));
            // The layout is IV, then ciphertext: a 3-byte cookie pads to one 16-byte block, giving
            // 32 bytes and 44 Base64 characters.
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            // commit writes synchronously and its result becomes the return value, unlike the
            // apply used for the key and the last account.
            return prefs(context).edit().putString(COOKIE_PREFIX + account,
                    Base64.encodeToString(out, Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            LOG.e("CookieEncryptUtil", "encrypt failed", e);
            return false;
        }
    }

    public static String decrypt(Context context, String account) {
        if (context == null || TextUtils.isEmpty(account)) {
            return null;
        }
        String stored = prefs(context).getString(COOKIE_PREFIX + account, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are read as the IV and the rest as ciphertext; stored data too
            // short to hold an IV throws here and yields null.
            cipher.init(Cipher.DECRYPT_MODE, key(context), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOG.e("CookieEncryptUtil", "decrypt failed", e);
            return null;
        }
    }

    public static String getLastAccount(Context context) {
        return prefs(context).getString(KEY_LAST, null);
    }

    public static void updateLastAccount(Context context, String account) {
        prefs(context).edit().putString(KEY_LAST, account).apply();
    }
}
