package com.vivo.mobilead.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request content with a fresh AES key: the cipher text is Base64 (no wrap).
 */
public class CryptoHelper {
    private static final CryptoHelper INSTANCE = new CryptoHelper();
    /** suffix of the keys under which encryptParams gives the encrypted values */
    public static final String ENCRYPTED_SUFFIX = "_enc";

    private final SecureRandom random = new SecureRandom();

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    /** a new 128-bit key */
    public byte[] generateKey() {
        byte[] key = new byte[16];
        random.nextBytes(key);
        return key;
    }

    public String encrypt(String plain, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** each value encrypted, under its key with ENCRYPTED_SUFFIX */
    public Map<String, String> encryptParams(Map<String, String> params, byte[] key) throws Exception {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey() + ENCRYPTED_SUFFIX, encrypt(entry.getValue(), key));
                }
            }
        }
        return result;
    }
}
