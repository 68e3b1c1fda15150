package app.crypto.codec

import app.crypto.codec.Base64Decoder

object StringDecryptor {
    // Base64-decodes the input, then decrypts the bytes with the given key.
    @JvmStatic
    fun decryptString(src: ByteArray, i: Int): String {
        val decoded = Base64Decoder.decode(src, 0)
        // Decoding must come first, because decryption works on the decoded bytes rather than the
        // Base64 text.
        return StringDecoder.decrypt(decoded, i)
    }

    // The other entry points give the bytes back as text, unchanged, like StringDecoder's.
    @JvmStatic
    fun decode(src: ByteArray, i: Int): String = StringDecoder.decode(src, i)

    @JvmStatic
    fun decodeString(src: ByteArray, i: Int): String = StringDecoder.decodeString(src, i)

    @JvmStatic
    fun decrypt(src: ByteArray, i: Int): String = StringDecoder.decrypt(src, i)
}
