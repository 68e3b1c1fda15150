package com.vivo.secboxsdk.protocol;

/**
 * The header fields of a secure-box packet: the token naming the key, the key version and the encryption type.
 */
public class CryptoHeader {
    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;

    public CryptoHeader(String keyToken, int keyVersion, int encryptType) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
    }

    public String getKeyToken() {
        return keyToken;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public int getEncryptType() {
        return encryptType;
    }
}
