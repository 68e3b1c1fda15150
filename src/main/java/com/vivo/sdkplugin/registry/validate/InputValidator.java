/*
 * Two static checks that each match a whole string against a regular expression compiled on every
 * call.
 */
package com.vivo.sdkplugin.registry.validate;

import android.text.TextUtils;

import java.util.regex.Pattern;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class InputValidator {
    public static boolean isWellFormedUrl(String url) {
        // Empty input, or input lacking the required substring, returns false before any pattern
        // is compiled.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecryptor.decode(new byte[]{}, 58))) {
            String regex = StringDecoder.decode(new byte[]{}, 35);
            Pattern p2 = Pattern.compile(regex);
            return p2.matcher(url).matches();
        }

        return false;
    }

    /**
     * There is no empty check here, unlike in isWellFormedUrl, so Pattern.matcher throws
     * NullPointerException when given null.
     */
    public static boolean isWellFormed(String uduid) {
        String regex = StringDecryptor.decode(new byte[]{}, 79);
        Pattern p2 = Pattern.compile(regex);
        return p2.matcher(uduid).matches();
    }
}
