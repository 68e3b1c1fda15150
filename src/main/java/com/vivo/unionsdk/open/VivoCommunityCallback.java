/*
 * Receives a community request's outcome as a success flag, a message and a data string.
 */
package com.vivo.unionsdk.open;

public interface VivoCommunityCallback {
    void onCommunityResult(boolean success, String message, String data);
}
