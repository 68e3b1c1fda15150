// Stand-in for the AVIF decoder (third-party, over a native library that is not in the source):
// it cannot decode, so nextImage() reports a failure with a diagnostic.
package com.tencent.libavif;

public class AvifDecoder {
    /** result of nextImage() when no image could be decoded */
    public static final int RESULT_NOT_DECODED = -1;

    private final byte[] data;

    private AvifDecoder(byte[] data) {
        this.data = data;
    }

    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder(data);
    }

    public int nextImage() {
        return RESULT_NOT_DECODED;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public String getDiag() {
        return "AVIF decoder not available (" + (data == null ? 0 : data.length) + " bytes)";
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage();
    }

    public void reset() {
    }

    public void destroy() {
    }
}
