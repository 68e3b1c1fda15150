package app.crypto.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringDecoderTest {
    @Test
    public void decodersGiveTheBytesBackUnchanged() {
        byte[] bytes = {104, 105};
        assertEquals("hi", StringDecoder.decode(bytes, 7));
        assertEquals("hi", StringDecryptor.decodeString(bytes, 7));
    }
}
