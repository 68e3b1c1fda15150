/*
 * Exercises the input checks and helpers of SecBoxCipher. aesDecrypt gets packets built with
 * CryptoPacket, then cut short, altered, stripped of a token or given an empty key, and each
 * refusal is told apart by the code in SecBoxCipherException. The URL-safe Base64 codec, the
 * SHA-256 hex digest and the random generators are checked for their results and error codes.
 */
package com.vivo.secboxsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.vivo.secboxsdk.protocol.CryptoPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherTest {
    private final SecBoxCipher cipher = SecBoxCipher.getInstance();
    /**
     * A 16-byte key is used in the cases where the data, not the key, is what varies.
     */
    private static final byte[] KEY = new byte[16];

    /**
     * Returns the error code that aesDecrypt throws for this input. fail throws if the call
     * succeeds, so the return after it only satisfies the compiler.
     */
    private static int decryptCode(byte[] data, byte[] key) {
        try {
            SecBoxCipher.getInstance().aesDecrypt(data, key);
            fail("accepted");
            return 0;
        } catch (SecBoxCipherException e) {
            return e.getCode();
        }
    }

    @Test
    public void aesDecryptRefusesBadInputBeforeTheNativeCall() {
        // This is a well-formed packet with a non-empty token, a two-byte body, a 16-byte IV and a
        // one-byte encrypted key; each case below breaks one thing about it.
        byte[] good = new CryptoPacket("token", 1, 19, new byte[]{1, 2}, new byte[16], new byte[]{3}).toBytes();
        assertEquals(-1, decryptCode(good, new byte[0]));
        assertEquals(-1, decryptCode(null, KEY));
        // Eleven bytes end inside the two-byte value at offsets 10 and 11, and a short packet
        // gives -20. A packet cut by a single byte below gets the same code.
        assertEquals(-20, decryptCode(Arrays.copyOf(good, 11), KEY));

        byte[] marker = good.clone();
        // Zeroing byte 10 keeps the length but changes the two-byte value there, which gives the
        // separate code -21.
        marker[10] = 0;
        assertEquals(-21, decryptCode(marker, KEY));

        assertEquals(-20, decryptCode(Arrays.copyOf(good, good.length - 1), KEY));
        byte[] noToken = new CryptoPacket("", 1, 19, new byte[]{1}, new byte[16], new byte[]{3}).toBytes();
        // An empty key token also gives -20, the same code as a cut packet.
        assertEquals(-20, decryptCode(noToken, KEY));
    }

    @Test
    public void base64UrlSafeRoundTripAndItsErrors() throws Exception {
        byte[] data = {(byte) 0xFB, (byte) 0xFF, (byte) 0xBF, 0x00, 0x10};
        String text = cipher.base64URLSafeEncode(data);
        // Five bytes give seven characters with no padding, because 40 bits need seven 6-bit
        // digits. The output uses the URL-safe characters '-' and '_'.
        assertEquals("-_-_ABA", text);
        assertArrayEquals(data, cipher.base64URLSafeDecode(text));

        try {
            cipher.base64URLSafeEncode(new byte[0]);
            fail();
        } catch (SecBoxCipherException e) {
            assertEquals(-1, e.getCode());
        }
        try {
            cipher.base64URLSafeDecode("");
            fail();
        } catch (SecBoxCipherException e) {
            assertEquals(-1, e.getCode());
        }
        try {
            // A single character carries only six bits, less than one byte, so decoding fails with
            // -17 rather than the -1 used for empty input.
            cipher.base64URLSafeDecode("a");
            fail();
        } catch (SecBoxCipherException e) {
            assertEquals(-17, e.getCode());
        }
    }

    @Test
    public void sha256GivesTheSha256DigestInHex() throws Exception {
        // This is the well-known SHA-256 test vector for "abc", expected as upper-case hex.
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD",
                cipher.sha256("abc".getBytes("UTF-8")));
    }

    @Test
    public void randomKeysHaveTheAskedSizeAndDiffer() throws Exception {
        byte[] a = cipher.generateAdvRandomKey();
        byte[] b = cipher.generateAdvRandomKey();
        assertEquals(16, a.length);
        // Two 16-byte keys from separate calls must not be equal.
        assertFalse(Arrays.equals(a, b));
        assertEquals(5, cipher.generateRandom(5).length);
        try {
            // A size of zero is refused with -2 rather than returning an empty array.
            cipher.generateRandom(0);
            fail();
        } catch (SecBoxCipherException e) {
            assertEquals(-2, e.getCode());
        }
    }
}
