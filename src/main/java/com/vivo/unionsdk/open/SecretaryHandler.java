package com.vivo.unionsdk.open;

/**
 * Receives whether the secretary is enabled with its message count, and later changes to the
 * count.
 */
public interface SecretaryHandler {
    void onSecretaryEnable(boolean enable, int count);

    void onMessageCountChanged(int count);
}
