/*
 * Wraps native AES and RSA routines and a binary packet format in a singleton helper that encrypts
 * request data and decrypts responses. Encryption starts at the public entry points
 * (aesEncryptToString, toSecurityMap, toSecurityJson, toSecurityUrl, toSecurityBytes), which all
 * reach aesEncrypt and then aesEncryptImpl. That method draws a fresh IV, encrypts the body and
 * the key natively, and serializes a CryptoPacket, whose bytes are usually Base64-encoded with
 * URL-safe, unpadded, unwrapped flags. Decryption runs the other way: Base64 decoding, a length
 * and marker check, header and body parsing by PacketReader, then native AES with the caller's key
 * and the packet's IV. The public methods log failures and rethrow them as SecBoxCipherException,
 * and most convert unexpected throwables to code -1000.
 */
package com.vivo.secboxsdk;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.CryptoPacket;
import com.vivo.secboxsdk.protocol.PacketReader;
import com.vivo.secboxsdk.protocol.PacketUtils;
import com.vivo.secboxsdk.util.HashUtil;
import com.vivo.secboxsdk.util.LogHelper;
import com.vivo.secboxsdk.util.UrlCodec;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SecBoxCipher {

    /**
     * Shared by the public Base64 helpers and the URL path: URL-safe alphabet, no padding and no
     * line breaks, so 16 bytes encode to 22 characters instead of 24. The decoder must be given
     * the same flags for such input to parse.
     */
    public static final int BASE64_FLAG = Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE;
    public static final String TAG = StringDecryptor.decode(new byte[]{}, 97);
    /**
     * Created lazily by getInstance; the class has no instance fields, so one instance can serve
     * all callers.
     */
    private static SecBoxCipher secBoxCipher = null;

    /**
     * Checks and parses a serialized packet, then decrypts only its body. Failures map to codes:
     * empty data or key gives -1; fewer than 12 bytes, a missing header or a missing token give
     * -20; a marker mismatch gives -21; a missing body gives -23. The AES key comes from the
     * caller, not from the encrypted key carried in the packet, so it must be the key the
     * encrypting side used.
     */
    private byte[] aesDecryptImpl(byte[] data, byte[] key) throws SecBoxCipherException {

        if (HashUtil.isEmpty(data) || HashUtil.isEmpty(key)) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 142), -1);
        }

        // bytes 10..11 of the packet hold a marker that must equal 500
        byte[] markerBytes = new byte[2];
        // The marker sits at indexes 10 and 11, so at least 12 bytes are needed before the copy;
        // an 11-byte input is rejected here with -20 instead of failing inside arraycopy.
        if (data.length < 12) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 118), -20);
        }
        System.arraycopy(data, 10, markerBytes, 0, 2);
        // The two bytes are read as an unsigned 16-bit value, so the result lies between 0 and
        // 65535, and any value other than 500 is appended to the error message.
        int size = PacketUtils.readUnsignedShort(markerBytes);
        if (size != 500) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 155) + size + StringDecoder.decode(new byte[]{}, 38), -21);
        }

        PacketReader reader = new PacketReader(data);
        CryptoHeader header = reader.getHeader();
        if (header == null) {
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 213), StringDecryptor.decode(new byte[]{}, 241));
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 144), -20);
        }

        String token = header.getKeyToken();

        // A header without a key token counts as malformed and gets the same code, -20, as a
        // missing header.
        if (TextUtils.isEmpty(token)) {
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 168));
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 61), -20);
        }

        byte[] data1 = reader.getBody();
        if (data1 == null) {
            LogHelper.error(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 64));
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 28), -23);
        }

        // The packet is rebuilt from the parsed fields, and padding, checksum and timestamp are
        // copied onto it, but only the body and IV go to the native call below.
        CryptoPacket packet = new CryptoPacket(token, header.getKeyVersion(),
                header.getEncryptType(), data1, reader.getIv(), reader.getEncryptedKey());
        packet.setPadding(reader.getPadding());
        packet.setChecksum(reader.getChecksum());
        packet.setTimestamp(reader.getTimestamp());

        // Native AES with the caller's key and the IV read from the packet; whatever the native
        // layer returns is passed straight back.
        byte[] deData = SecBoxNative.aesDecrypt(packet.getData(), key, packet.getIv());
        return deData;
    }

    /**
     * Reached only through aesEncrypt, which has already rejected empty data and key. Each call
     * draws a new 16-byte IV from SecureRandom, so encrypting the same input twice gives different
     * packets. The AES key is RSA-encrypted natively and stored next to the IV and body, and the
     * packet carries the fixed values 1 and 19.
     */
    private byte[] aesEncryptImpl(byte[] data, byte[] key) throws SecBoxCipherException {
        byte[] iv = generateRandom(16);
        byte[] body = SecBoxNative.aesEncrypt(data, key, iv);
        byte[] encryptedKey = SecBoxNative.rsaEncrypt(key);

        CryptoPacket packet = new CryptoPacket(
                StringDecryptor.decode(new byte[]{}, 95),
                1,
                19,
                body,
                iv,
                encryptedKey
        );

        return packet.toBytes();
    }

    /**
     * Double-checked lazy creation: the first test skips the class lock once the instance exists,
     * and the second test inside the lock stops two racing first callers from building two
     * instances.
     */
    public static SecBoxCipher getInstance() {
        if (secBoxCipher == null) {
            synchronized (SecBoxCipher.class) {
                if (secBoxCipher == null) {
                    secBoxCipher = new SecBoxCipher();
                }
            }
        }
        return secBoxCipher;
    }

    /**
     * Encrypts a whole JSON string as one value: the text becomes bytes in a named charset, is
     * encrypted into a packet, Base64-encoded and stored under one key in a new one-entry map.
     * Empty or null input gives -19. An empty ciphertext gives null, which toSecurityJson logs
     * before returning null.
     */
    private Map<String, String> json2SecurityMap(String contentJson, byte[] key) throws SecBoxCipherException {
        if (TextUtils.isEmpty(contentJson)) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 141), -19);
        }

        // An unsupported charset surfaces as -26, a SecBoxCipherException from aesEncrypt keeps
        // its own code, and anything else becomes -1000 with the original as cause.
        try {
            byte[] encrypted = aesEncrypt(contentJson.getBytes(StringDecoder.decode(new byte[]{}, 141)), key);
            if (encrypted == null || encrypted.length == 0) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            String str = StringDecoder.decode(new byte[]{}, 230);
            // The same flags as BASE64_FLAG, written inline, so base64URLSafeDecode can read the
            // value back.
            map.put(str, Base64.encodeToString(encrypted, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
            return map;
        } catch (UnsupportedEncodingException e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 4) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 131), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 1) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 139), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 103) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 175), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * Builds a JSON object from the map, inserting keys in natural String order when ifSort is
     * set. If JSONObject.put throws, it logs and returns an empty string instead of throwing, so
     * callers get "" on that failure.
     */
    private String map2Json(Map<String, String> data, boolean ifSort) {

        try {
            // Keys are copied into a list so they can be sorted without changing the caller's map.
            List<String> keys = new ArrayList<>(data.keySet());
            if (ifSort) {
                Collections.sort(keys);
            }

            org.json.JSONObject jsonObject = new org.json.JSONObject();
            int secPosition = 0;
            while (secPosition < keys.size()) {
                String item = keys.get(secPosition);
                jsonObject.put(item, data.get(item));
                secPosition++;
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 94) + e.getMessage();
            LogHelper.errorWithCause(StringDecoder.decode(new byte[]{}, 88), errMsg, e);
            return "";
        }

    }

    /**
     * Hashes with the platform SHA-256 provider and renders the 32-byte digest as uppercase hex.
     */
    private String sha256Impl(byte[] data) throws SecBoxCipherException, NoSuchAlgorithmException {

        if (HashUtil.isEmpty(data)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 34), -1);
        }

        // BigInteger with signum 1 treats the digest as unsigned, and %064X pads with leading
        // zeros. A digest whose first byte is 0x00 would otherwise print as 62 digits, so the
        // padding keeps every result at exactly 64 characters.
        String sha256 = String.format("%064X", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(data)));
        return sha256;

    }

    /**
     * Serializes the field map with UrlCodec.encodeParams, encrypts those bytes and returns a
     * fresh one-entry map that holds the Base64 ciphertext; the caller's map is only read. Null or
     * empty input gives -19, an empty ciphertext gives null, and the catch blocks map errors the
     * same way as json2SecurityMap.
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> data, byte[] key) throws SecBoxCipherException {
        if (data == null || data.size() == 0) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 45), -19);
        }

        try {
            String contentStr = UrlCodec.encodeParams(data);
            byte[] encrypted = aesEncrypt(contentStr.getBytes(StringDecryptor.decode(new byte[]{}, 158)), key);
            if (encrypted == null || encrypted.length == 0) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            String str = StringDecoder.decode(new byte[]{}, 210);
            map.put(str, Base64.encodeToString(encrypted, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
            return map;
        } catch (UnsupportedEncodingException e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 92) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 192), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 194) + e.getMessage();
            LogHelper.error(StringDecoder.decode(new byte[]{}, 111), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 180) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 142), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * Keeps the part of the URL before the first separator as the base path, re-encodes the parsed
     * parameters, encrypts them, and formats the base path with the Base64 ciphertext. An empty
     * URL gives -1. A URL without the separator, an empty base path or no parsable parameters
     * gives -19, and an empty ciphertext gives an empty string.
     */
    private String toSecurityUrlImpl(String url, byte[] key) throws SecBoxCipherException {
        if (TextUtils.isEmpty(url)) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 211), -1);
        }

        String basePath;
        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode(new byte[]{}, 43))) {
            // With limit 2 the split happens at most once, so index 0 is everything before the
            // first match even if the separator appears again later in the URL.
            basePath = url.split(StringDecoder.decode(new byte[]{}, 61), 2)[0];
        } else {
            basePath = null;
        }
        if (TextUtils.isEmpty(basePath)) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 9), -19);
        }
        // Parameters are parsed from the full URL, and what gets encrypted is the text
        // UrlCodec.encodeParams produces from this parsed map.
        Map<String, String> uriMap = UrlCodec.decodeParams(url);
        if (uriMap == null || uriMap.size() == 0) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 92), -19);
        }

        try {
            byte[] value = aesEncrypt(UrlCodec.encodeParams(uriMap).getBytes(StringDecoder.decode(new byte[]{}, 62)), key);
            if (value == null || value.length == 0) {
                return "";
            }

            String value_str = Base64.encodeToString(value, BASE64_FLAG);
            return String.format(StringDecoder.decode(new byte[]{}, 225), basePath, value_str);

        } catch (UnsupportedEncodingException e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 206) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 82), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 187) + e.getMessage();
            LogHelper.error(StringDecoder.decode(new byte[]{}, 61), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 148) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 5), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * aes解密。
     *
     * @param sourceBytes 待解密的源数据。
     * @param key aes解密key。
     * @return 解密后的原数据。
     * @throws SecBoxCipherException 解密失败抛出此异常。
     */
    public byte[] aesDecrypt(byte[] sourceBytes, byte[] key) throws SecBoxCipherException {
        // Codes from aesDecryptImpl pass through unchanged after logging; any other throwable from
        // parsing or the native call becomes -1000 with the original as cause.
        try {
            return aesDecryptImpl(sourceBytes, key);
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 16) + e.getMessage();
            LogHelper.error(StringDecoder.decode(new byte[]{}, 50), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 172) + e.getMessage();
            LogHelper.error(StringDecoder.decode(new byte[]{}, 5), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * aes解密。
     *
     * @param sourceStr 待解密的base64字符串。
     * @param key aes解密key。
     * @return 解密后的原数据。
     * @throws SecBoxCipherException 解密失败抛出此异常。
     */
    public String aesDecryptFromString(String sourceStr, byte[] key) throws SecBoxCipherException {
        try {
            // Base64 decoding runs first with BASE64_FLAG, so a malformed string fails there with
            // -17 before any packet parsing. The plaintext becomes a String in the platform
            // default charset, the same charset aesEncryptToString uses when it turns text into
            // bytes.
            byte[] originBytes = aesDecrypt(base64URLSafeDecode(sourceStr), key);
            return new String(originBytes);
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 172) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 9), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 212) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 186), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * aes加密
     *
     * @param sourceBytes 待加密的源数据。
     * @param key aes加密key。
     * @return 加密后的密文。
     * @throws SecBoxCipherException 加密失败抛出此异常。
     */
    public byte[] aesEncrypt(byte[] sourceBytes, byte[] key) throws SecBoxCipherException {
        // Empty source or key is rejected here with -1 before aesEncryptImpl is reached, which is
        // why that method makes no check of its own.
        if (HashUtil.isEmpty(sourceBytes) || HashUtil.isEmpty(key)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 126), -1);
        }
        try {
            return aesEncryptImpl(sourceBytes, key);
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 70) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 85), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 104) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 150), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * aes加密
     *
     * @param sourceStr 待加密的源数据。
     * @param key aes加密key。
     * @return 加密后的base64密文。
     * @throws SecBoxCipherException 加密失败抛出此异常。
     */
    public String aesEncryptToString(String sourceStr, byte[] key) throws SecBoxCipherException {
        try {
            // A null string throws on getBytes and ends up as -1000 through the Throwable branch.
            byte[] encryptBytes = aesEncrypt(sourceStr.getBytes(), key);
            String encryptSource = base64URLSafeEncode(encryptBytes);
            return encryptSource;
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 223) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 156), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 100) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 107), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * base64解码
     *
     * @param sourceStr 待解码的base64链接。
     * @return 解码后的数据。
     * @throws SecBoxCipherException base64解码失败抛出此异常。
     */
    public byte[] base64URLSafeDecode(String sourceStr) throws SecBoxCipherException {
        try {
            // Input that HashUtil.isEmpty reports as empty gives -1. Anything Base64.decode
            // rejects, such as characters outside the URL-safe alphabet, lands in the Throwable
            // branch.
            if (HashUtil.isEmpty(sourceStr)) {
                throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 94), -1);
            }
            return Base64.decode(sourceStr, BASE64_FLAG);
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 173) + e.getMessage();
            LogHelper.error(StringDecoder.decode(new byte[]{}, 214), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 24) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 230), errMsg);
            // Unlike the other wrappers, this branch reports -17 with a fixed message and does not
            // attach the original throwable as cause.
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 24), -17);
        }

    }

    /**
     * base64编码
     *
     * @param sourceBytes 待base64的数据。
     * @return base64后的链接。
     * @throws SecBoxCipherException base64编码失败抛出此异常。
     */
    public String base64URLSafeEncode(byte[] sourceBytes) throws SecBoxCipherException {
        try {
            if (HashUtil.isEmpty(sourceBytes)) {
                throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 247), -1);
            }
            return Base64.encodeToString(sourceBytes, BASE64_FLAG);

        } catch (SecBoxCipherException e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 186) + e.getMessage();
            LogHelper.error(StringDecoder.decode(new byte[]{}, 236), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 255) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 70), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * 业务服务端返回的加密数据的解密
     *
     * @param sourceStr 待解密的base64链接。
     * @param key aes解密key。
     * @return 解密后的原数据。
     * @throws SecBoxCipherException 解密失败抛出此异常。
     */
    public String decryptResponse(String sourceStr, byte[] key) throws SecBoxCipherException {
        // Delegates unchanged, so a response must be URL-safe, unpadded Base64 of a serialized
        // packet whose body was encrypted with this key.
        return aesDecryptFromString(sourceStr, key);
    }

    /**
     * 生成16字节的随机数。
     *
     * @return 16字节的随机数。
     * @throws SecBoxCipherException 生成失败抛出此异常。
     */
    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        // 16 bytes, the same length used for the IV in aesEncryptImpl.
        return generateRandom(16);
    }

    /**
     * 生成指定字节的安全随机数
     *
     * @param byteCount 字节数。
     * @return 安全随机数
     * @throws SecBoxCipherException 字节数不大于0时抛出此异常。
     */
    public byte[] generateRandom(int byteCount) throws SecBoxCipherException {
        // Zero or negative counts give -2 with the count appended to the message;
        // generateRandom(0), for example, fails rather than returning an empty array. A new
        // SecureRandom is created on each call.
        if (byteCount <= 0) {
            String errMsg = StringDecoder.decode(new byte[]{}, 116) + byteCount;
            throw new SecBoxCipherException(errMsg, -2);
        }

        byte[] bytes = new byte[byteCount];
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);

        return bytes;
    }

    /**
     * 计算数据摘要。
     *
     * @param sourceBytes 待计算的数据。
     * @return 摘要字符串。
     * @throws SecBoxCipherException 数据为空或计算失败抛出此异常。
     */
    public String sha256(byte[] sourceBytes) throws SecBoxCipherException {
        try {
            // A NoSuchAlgorithmException from a missing SHA-256 provider is not a
            // SecBoxCipherException, so it falls into the Throwable branch as -1000.
            return sha256Impl(sourceBytes);
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 64) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 32), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 192) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 182), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * field 序列化
     *
     * @param fieldMap map实体序列化并加密
     * @param key aes加密key。
     * @return key值，加密序列化field
     * @throws SecBoxCipherException 序列化和加密异常抛出此异常。
     */
    public byte[] toSecurityBytes(Map<String, String> fieldMap, byte[] key) throws SecBoxCipherException {

        // Checked here as well as in toSecurityMapImpl, so an empty map fails with -19 before any
        // encryption work.
        if (fieldMap == null || fieldMap.size() == 0) {
            throw new SecBoxCipherException(StringDecryptor.decode(new byte[]{}, 43), -19);
        }

        try {
            // toSecurityMapImpl builds a one-entry map, so the loop below runs once and only the
            // last-entry branch applies: key, separator, value, with no trailing delimiter. A null
            // map from an empty ciphertext makes keySet throw, and that surfaces as -1000.
            Map<String, String> map = toSecurityMap(fieldMap, key);
            List<String> keys = new ArrayList<>(map.keySet());
            StringBuilder intent = new StringBuilder();
            // With several entries, every pair except the last would be followed by a delimiter,
            // in HashMap iteration order.
            for (int i = 0; i < keys.size(); i++) {
                String key1 = keys.get(i);
                String value = map.get(key1);
                if (i == keys.size() - 1) {
                    intent.append(key1).append(StringDecryptor.decode(new byte[]{}, 165)).append(value);
                } else {
                    intent.append(key1).append(StringDecoder.decode(new byte[]{}, 190)).append(value).append(StringDecoder.decode(new byte[]{}, 33));
                }
            }
            // getBytes without an argument uses the platform default charset.
            return intent.toString().getBytes();
        } catch (SecBoxCipherException e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 245) + e.getMessage();
            LogHelper.error(StringDecryptor.decode(new byte[]{}, 53), errMsg);
            throw e;
        } catch (Throwable e) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 25) + e.getMessage();
            LogHelper.error(StringDecoder.decode(new byte[]{}, 249), errMsg);
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }

    /**
     * json序列化字段加密
     *
     * @param contentJson 待请求的明文。
     * @param key 请求的解密key。
     * @return 请求的加密数据。
     * @throws SecBoxCipherException 序列化和加密异常抛出此异常。
     */
    public String toSecurityJson(String contentJson, byte[] key) throws SecBoxCipherException {

        // The JSON text is encrypted as a single value and rewrapped as a one-field JSON object;
        // sorting is off because there is only one key.
        Map<String, String> map = json2SecurityMap(contentJson, key);
        if (map != null) {
            String result = map2Json(map, false);
            return result;
        } else {
            LogHelper.error(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 229));
            return null;
        }
    }

    /**
     * map对象序列化后字段加密
     *
     * @param fieldMap 字段对象。
     * @param key aes加密key。
     * @return 返回一个map数据。
     * @throws SecBoxCipherException 加密失败则抛出此异常
     */
    public Map<String, String> toSecurityMap(Map<String, String> fieldMap, byte[] key) throws SecBoxCipherException {
        // Thin public entry point; checks and error mapping are done in toSecurityMapImpl.
        return toSecurityMapImpl(fieldMap, key);
    }
    /**
     * url加密
     *
     * @param field 待加密的url。
     * @param key aes加密key。
     * @return url加密
     * @throws SecBoxCipherException 验证异常条件
     */
    public String toSecurityUrl(String field, byte[] key) throws SecBoxCipherException {
        // Thin public entry point; the separator check, parameter parsing and error codes are done
        // in toSecurityUrlImpl.
        return toSecurityUrlImpl(field, key);
    }
    /**
     * 获取当前 SDK 名称。
     *
     * @return SDK 名称。
     */
    public static String getSdkName() {
        return StringDecoder.decode(new byte[]{}, 208);
    }
    /**
     * 获取当前 SDK 版本号。
     *
     * @return SDK 版本号。
     */
    public static int getSdkVersion() {
        // A separate literal from the packet value 1 set in aesEncryptImpl; changing one does not
        // change the other.
        return 1;
    }
}
