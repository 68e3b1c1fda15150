/*
 * Holds the verify server's answer as set field by field. It extends LoadedData, so any fields and
 * methods of that base come with it. Values are kept exactly as passed to the setters.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.net.LoadedData;

/** The verify server's answer. */
public class VerifyResult extends LoadedData {
    private int status;
    private String message;
    private int errorCode;
    private String token;
    private String signature;
    private int timeout;
    private int version;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The token is stored as given, with no check for null or empty.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
