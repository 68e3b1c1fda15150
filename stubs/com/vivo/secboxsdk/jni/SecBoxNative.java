// Stand-in for the secure-box cipher's JNI bridge: its native library is not in the source, so the
// AES/RSA calls stay native (under Robolectric they return null).
package com.vivo.secboxsdk.jni;

public class SecBoxNative {
    public static native byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv);

    public static native byte[] aesDecrypt(byte[] data, byte[] key, byte[] iv);

    public static native byte[] rsaEncrypt(byte[] key);
}
