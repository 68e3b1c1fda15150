/*
 * blur runs its work on TaskExecutor: it may first shrink the picture with scaleBitmap, then
 * boxBlur runs three pairs of row and column passes through blurLine, which finds pixels with
 * index. The result, or null after any failure, is posted to the main thread and turned into
 * onBlurred or onBlurFailed, so the callback never runs on the worker thread.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Blurs ad pictures off the main thread (a box blur run three times) and scales them.
 */
public class BlurUtil {
    /** receives the blurred picture, on the main thread */
    public interface BlurCallback {
        void onBlurred(Bitmap bitmap);

        void onBlurFailed();
    }

    /** blurs the picture, first shrunk by the scale (1 keeps it), with the given radius in pixels */
    public static void blur(final Bitmap bitmap, final float scale, final int radius, final BlurCallback callback) {
        // Bound to the main looper, so the callback runs on the main thread whichever thread
        // called blur.
        final Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Bitmap source = bitmap;
                        if (scale > 1) {
                            // For example 400x300 at scale 4 becomes 100x75; Math.max keeps at
                            // least one pixel for tiny pictures.
                            source = scaleBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() / scale)),
                                    Math.max(1, (int) (bitmap.getHeight() / scale)));
                        }
                        // The radius shrinks with the picture: radius 20 at scale 4 becomes 5,
                        // radius 2 at scale 4 truncates to 0 and is raised to 1; a scale below 1
                        // leaves the radius as given.
                        result = boxBlur(source, Math.max(1, (int) (radius / Math.max(scale, 1))));
                    }
                } catch (Throwable t) {
                    // Any Throwable, out-of-memory included, leaves result null, so the callback
                    // gets onBlurFailed.
                    LogUtil.logException(t);
                }
                final Bitmap blurred = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (blurred != null) {
                            callback.onBlurred(blurred);
                        } else {
                            callback.onBlurFailed();
                        }
                    }
                });
            }
        });
    }

    /** the picture scaled to the given size; the picture itself when it is missing or the size is empty */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        // pixels and buffer alternate: rows go from pixels into buffer, columns from buffer back
        // into pixels, so after three passes the result is in pixels.
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            blurLine(pixels, buffer, w, h, radius, true);
            blurLine(buffer, pixels, w, h, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** averages each pixel with its neighbours along the rows (horizontal) or the columns */
    private static void blurLine(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // Running channel sums for the window around index 0, which starts with the existing
            // indices 0 to radius, so count is at least 1 and never divides by zero.
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int p = in[index(line, i, w, horizontal)];
                    a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                // Edges average fewer pixels: with radius 1 and channel values 0, 30, 60 the
                // outputs are 15, 30 and 45 as index 2 enters and index 0 leaves the window.
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (r / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int leave = i - radius;
                int enter = i + radius + 1;
                if (leave >= 0) {
                    int p = in[index(line, leave, w, horizontal)];
                    a -= p >>> 24; r -= (p >> 16) & 0xFF; g -= (p >> 8) & 0xFF; b -= p & 0xFF;
                    count--;
                }
                if (enter < length) {
                    int p = in[index(line, enter, w, horizontal)];
                    a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Row-major offset; in a column pass line is the x and i the y.
        return horizontal ? line * w + i : i * w + line;
    }
}
