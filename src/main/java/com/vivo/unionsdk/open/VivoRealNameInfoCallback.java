/*
 * Reports the real-name status and age on success, or a failure with no detail.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean realName, int age);

    void onGetRealNameInfoFailed();
}
