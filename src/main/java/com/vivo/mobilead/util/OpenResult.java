package com.vivo.mobilead.util;

/**
 * The outcome of opening an ad's deep link.
 */
public class OpenResult {
    public boolean success;
    public int errorCode;
    public String message;

    public OpenResult(boolean success, int errorCode, String message) {
        this.success = success;
        this.errorCode = errorCode;
        this.message = message;
    }
}
