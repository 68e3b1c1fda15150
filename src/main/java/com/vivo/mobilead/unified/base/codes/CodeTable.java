/*
 * Converts numeric codes into other codes and into message texts. Each parseCode method turns a
 * code into a new one by adding a fixed decoded prefix to its digits. The message table is static
 * and shared. Whichever lookup first finds it empty fills it, and later calls only read from it.
 */
package com.vivo.mobilead.unified.base.codes;

import android.text.TextUtils;
import android.util.SparseArray;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class CodeTable {

    /**
     * Maps codes to decoded message texts. It stays empty until the first lookup.
     */
    private static SparseArray<String> messages = new SparseArray<>();

    /**
     * Appends the decimal digits of code to a decoded prefix and parses the joined text. If
     * parsing throws, as it does for non-numeric text or a value past the int range, code is
     * returned unchanged. The methods parseCodeB, parseCodeC, parseCodeD and parseCodeF follow the
     * same pattern, each with its own prefix.
     */
    public static int parseCodeA(int code) {
        try {
            return Integer.parseInt(StringDecoder.decode(new byte[]{}, 31) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseCodeB(int code) {
        try {
            return Integer.parseInt(StringDecoder.decode(new byte[]{}, 242) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseCodeC(int code) {
        try {
            return Integer.parseInt(StringDecryptor.decode(new byte[]{}, 90) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseCodeD(int code) {
        try {
            return Integer.parseInt(StringDecryptor.decode(new byte[]{}, 42) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static String getMessage(int code) {
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        // An unknown code, or a code whose text is empty, gets one shared decoded fallback
        // message.
        return TextUtils.isEmpty(message) ? StringDecoder.decode(new byte[]{}, 115) : message;
    }

    public static int parseCodeF(int code) {
        try {
            return Integer.parseInt(StringDecryptor.decode(new byte[]{}, 163) + code);
        } catch (Exception e) {
            return code;
        }
    }

    /**
     * Converts an error code of an outside ad SDK into this table's load-error codes, the way the parsers
     * convert the ad server's codes.
     */
    public static int convertErrorCode(int code) {
        return parseCodeD(code);
    }

    /**
     * Does the same lookup as getMessage, but the caller's defaultStr takes the place of the fixed
     * fallback.
     */
    public static String getMessageOrDefault(int code, String defaultStr) {
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        return TextUtils.isEmpty(message) ? defaultStr : message;
    }

    /**
     * Registers codes 2, 4 and 5, and 20001 to 20007 except 20004. Any other code falls through to
     * the lookups' defaults.
     */
    private static void initMessages() {
        messages.put(2, StringDecoder.decode(new byte[]{}, 169));
        messages.put(4, StringDecoder.decode(new byte[]{}, 215));
        messages.put(5, StringDecoder.decode(new byte[]{}, 231));

        messages.put(20001, StringDecoder.decode(new byte[]{}, 193));
        messages.put(20002, StringDecryptor.decode(new byte[]{}, 151));
        messages.put(20003, StringDecoder.decode(new byte[]{}, 101));
        messages.put(20005, StringDecryptor.decode(new byte[]{}, 246));
        messages.put(20006, StringDecryptor.decode(new byte[]{}, 198));
        messages.put(20007, StringDecryptor.decode(new byte[]{}, 110));
    }

}
