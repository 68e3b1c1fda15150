/*
 * Masks a string for display, choosing a pattern by which InputValidator check passes and
 * otherwise by length; empty input returns an empty string.
 */
package com.vivo.sdkplugin.registry;

import android.text.TextUtils;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import com.vivo.sdkplugin.registry.validate.InputValidator;

public class StringMasker {

    public static String maskPhoneNumber(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        String resultString = input;
        if (InputValidator.isWellFormedUrl(input)) {
            String[] parts = input.split(StringDecoder.decode(new byte[]{}, 36));
            int len = parts[0].length();
            if (len <= 3) {
                return input;
            }

            // Keeps at most four leading characters of the first part and never more than its
            // length minus three, e.g. 10 characters keep 4 and 5 keep 2, then adds its last
            // character and the second part.
            resultString = parts[0].substring(0, len - 3 > 4 ? 4 : len - 3);
            resultString += StringDecoder.decode(new byte[]{}, 122)
                    + parts[0].substring(parts[0].length() - 1)
                    + StringDecoder.decode(new byte[]{}, 160)
                    + parts[1];
        } else if (InputValidator.isWellFormed(input)) {
            // Characters 3 through 6 are replaced, keeping the first three and everything from
            // index 7.
            resultString = input.substring(0, 3)
                    + StringDecoder.decode(new byte[]{}, 231)
                    + input.substring(7);
        } else {
            // A single character passes through unchanged; longer inputs use the same length rule,
            // e.g. 6 characters keep 3 plus the last one.
            int i = input.length();
            if (i <= 3) {
                if (i == 3) {
                    resultString = input.substring(0, 1) + StringDecryptor.decryptString(new byte[]{}, 178) + input.substring(input.length() - 1);
                } else if (i == 2) {
                    resultString = input.substring(0, 1) + StringDecryptor.decryptString(new byte[]{}, 143);
                }
            } else {
                resultString = input.substring(0, i - 3 > 4 ? 4 : i - 3);
                resultString += StringDecryptor.decryptString(new byte[]{}, 53) + input.substring(input.length() - 1);
            }
        }

        return resultString;

    }

}
