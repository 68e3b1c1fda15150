/*
 * Hashes a string with SHA-256 over its UTF-8 bytes and returns the digest as lower-case hex, 64
 * characters long.
 */
package com.vivo.mobilead.request;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs request text: the lower-case hex SHA-256 digest of its UTF-8 bytes.
 */
public class SignatureUtils {
    public static String sign(String text) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Each byte gives exactly two digits, high nibble first, so leading zeros stay: byte
            // 0x0a becomes 0a.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
