package com.vivo.secboxsdk;

/**
 * Thrown by the secure-box cipher; carries the cipher's error code (-1 empty input, -2 bad size,
 * -17 base64, -19 empty fields, -20..-23 bad packet, -26 encoding, -1000 other).
 */
public class SecBoxCipherException extends Exception {
    private final int code;

    public SecBoxCipherException(String message, int code) {
        super(message);
        this.code = code;
    }

    public SecBoxCipherException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
