/*
 * Receives a result as three strings: code, message and data.
 */
package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String code, String message, String data);
}
