/*
 * Decodes image files for display in an ImageView: GIF into a Movie, AVIF through a native AVIF
 * decoder, and other formats through BitmapFactory, with the format chosen by reading the file's
 * first bytes rather than its name. Both bitmap paths first call computeTargetSize, which derives
 * a target from the view, its layout params or the screen. They then call calculateInSampleSize to
 * pick an integer down-sampling factor. When the target came from one fixed side, the decoded
 * bitmap is stretched to the exact target by scaleBitmap. AVIF decoding is gated by, and reports
 * its outcomes to, the SessionGate singleton.
 */
package ad.support.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;
import com.vivo.mobilead.cache.CacheEntry;
import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.core.lib.cache.disk.store.check.CacheFileChecker;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ImageLoader {

    /**
     * Result of computeTargetSize; scaled is set only when one side was fixed, the other was
     * derived from the aspect ratio, and the source is larger than the fixed side.
     */
    public static class TargetSize {
        public int width;
        public int height;
        public boolean scaled;

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }
    }

    /**
     * Uses the view's measured size first and falls back to positive layout-param sizes;
     * WRAP_CONTENT and MATCH_PARENT are negative, so they never count as a size here. Example:
     * unmeasured view, lp.width 300, lp.height WRAP_CONTENT, source 600x400 gives tw 300, th
     * round(400*300/600) = 200 and scaled true because 600 > 300. Any side still not positive
     * falls back to the screen size.
     */
    public static TargetSize computeTargetSize(ImageView imageView, int originalW, int originalH) {
        TargetSize size = new TargetSize();
        int tw = 0;
        int th = 0;

        if (imageView != null) {
            tw = imageView.getWidth();
            th = imageView.getHeight();

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                if (tw <= 0 && lp.width > 0) tw = lp.width;
                if (th <= 0 && lp.height > 0) th = lp.height;

                if (originalW > 0 && originalH > 0) {
                    // Aspect-ratio derivation applies only when exactly one axis is WRAP_CONTENT
                    // and the other side is known; a measured view can still have its wrapped side
                    // recomputed.
                    if (tw > 0 && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        th = Math.round((float) (originalH * tw) / (float) originalW);
                        size.scaled = originalW > tw;
                    } else if (th > 0 && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        tw = Math.round((float) (originalW * th) / (float) originalH);
                        size.scaled = originalH > th;
                    }
                }
            }
        }

        // Screen size from the shared context fills whichever side is still unknown, so the result
        // is never zero unless the screen metrics are.
        Context context = AdContextManager.getInstance().getContext();
        if (tw <= 0) tw = DensityUtils.getScreenWidth(context);
        if (th <= 0) th = DensityUtils.getScreenHeight(context);

        size.width = tw;
        size.height = th;
        return size;
    }

    /**
     * 将 GIF 文件解码为 Movie，宽或高为 0 时返回 null
     */
    public static Movie decodeMovie(File file) {
        // Reads the whole file into memory before decoding. Returns null when the header is not
        // GIF, decoding throws or fails, or the decoded movie has zero width or height.
        long startTime = System.currentTimeMillis();
        Movie movie = null;
        if (ImageLoader.isGifFile(file)) {
            FileInputStream is = null;
            ByteArrayOutputStream bos = null;
            try {
                is = new FileInputStream(file);
                bos = new ByteArrayOutputStream(1024);
                byte[] b = new byte[1024];
                int n;
                // read returns -1 at end of stream and never 0 with a non-empty buffer, so "> 0"
                // ends the loop only at end of file.
                while ((n = is.read(b)) > 0) {
                    bos.write(b, 0, n);
                }
                bos.flush();
                byte[] data = bos.toByteArray();
                movie = Movie.decodeByteArray(data, 0, data.length);
            } catch (Throwable e) {
                LogUtil.logError(StringDecryptor.decryptString(new byte[]{}, 113) + e.getMessage(), e);
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception w) {
                    LogUtil.logError(w.getMessage(), w);
                }
                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (Exception w) {
                    LogUtil.logError(w.getMessage(), w);
                }
            }

            if (movie != null) {
                long endTime = System.currentTimeMillis();
                float sizeKb = file.length() / 1024f;
                int width = movie.width();
                int height = movie.height();
                String diffMsg = String.format(StringDecoder.decode(new byte[]{}, 18),
                        sizeKb, width, height, movie.duration(), endTime - startTime, file.getAbsoluteFile());
                LogUtil.logVerbose(diffMsg);
                // A zero-sized Movie cannot be drawn, so it is rejected even though decoding
                // succeeded.
                if (width == 0 || height == 0) {
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 86) + width + StringDecryptor.decryptString(new byte[]{}, 107) + height);
                    return null;
                }
            }
        }

        return movie;
    }


    /**
     * 根据文件头判断是否为 GIF 文件
     */
    public static boolean isGifFile(File file) {
        if (file == null) {
            LogUtil.logDebug(StringDecryptor.decryptString(new byte[]{}, 223));
            return false;
        }
        if (!file.exists()) {
            LogUtil.logDebug(file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 249));
            return false;
        }
        // Six bytes are needed for the "GIF87a"/"GIF89a" signature; shorter files are rejected
        // without opening a stream.
        if (file.length() < 6) {
            LogUtil.logDebug(file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 12) + file.length());
            return false;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] header = new byte[6];
            int read = fis.read(header);
            // A single read may return fewer bytes than asked, and this is treated as not-a-GIF
            // rather than retried.
            if (read < 6) {
                LogUtil.logDebug(file.getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 189) + read + StringDecoder.decode(new byte[]{}, 160));
                return false;
            }
            // "GIF87a" or "GIF89a"
            return header[0] == 'G'
                    && header[1] == 'I'
                    && header[2] == 'F'
                    && header[3] == '8'
                    && (header[4] == '7' || header[4] == '9')
                    && header[5] == 'a';
        } catch (Exception e) {
            LogUtil.logError(e.getMessage(), e);
            return false;
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception w) {
                LogUtil.logError(w.getMessage(), w);
            }
        }
    }

    /**
     * Returns null when the file is absent or CacheFileChecker rejects it; otherwise it wraps the
     * existing file under the given key without reading it.
     */
    public static CacheEntry loadCacheEntry(final File diskCache, final String cacheKey) {
        CacheEntry entry = null;
        if (diskCache != null && diskCache.exists()) {
            if (CacheFileChecker.isValid(diskCache)) {
                entry = new CacheEntry(cacheKey, diskCache);
            }
        }
        return entry;
    }


    /**
     * 加载 Bitmap（解码 + 缩放）
     */
    public static Bitmap decodeBitmapFile(String filePath, ImageView targetView) {
        // Two-pass decode: the first pass reads only the dimensions, which feed computeTargetSize
        // and the sample size, and the second pass decodes the pixels.
        long startTime = System.currentTimeMillis();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // RGB_565 uses two bytes per pixel and has no alpha channel, halving memory against
        // ARGB_8888 for opaque images.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);

        TargetSize target = computeTargetSize(targetView, options.outWidth, options.outHeight);
        // Example: a 1200x800 file for a 300x200 target gives max(4, 4) = 4. BitmapFactory rounds
        // inSampleSize down to a power of two, so a value of 3 decodes at half size.
        options.inSampleSize = calculateSampleSizeFromOptions(options, target.getWidth(), target.getHeight());
        options.inJustDecodeBounds = false;
        Bitmap decodeBitmap = BitmapFactory.decodeFile(filePath, options);

        // Sampling only shrinks by whole factors, so a scaled target is reached exactly by a
        // second resize.
        if (target.scaled) {
            decodeBitmap = scaleBitmap(decodeBitmap, target.getWidth(), target.getHeight());
        }

        if (decodeBitmap != null) {
            SessionGate.getInstance().onBitmapDecoded();
        }
        return decodeBitmap;
    }

    /**
     * 加载 Bitmap（AVIF 或普通格式）
     */
    public static Bitmap loadImage(final File file, final ImageView targetView, final boolean decodeAsRealFormat) {
        // The AVIF decoder is tried when the caller forces it or the header carries the AVIF
        // brand. On API 31 (S) and later, a null result falls back to BitmapFactory; below that,
        // the method returns null.
        if (decodeAsRealFormat || ImageLoader.isAvifFile(file)) {
            LogUtil.logInfo(StringDecryptor.decryptString(new byte[]{}, 162), StringDecryptor.decryptString(new byte[]{}, 56));
            Bitmap bitmap = decodeAvif(file, targetView);
            if (bitmap != null) {
                return bitmap;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AdContextManager.getInstance().getSettings().getInt(StringDecoder.decode(new byte[]{}, 243), 0);
                // Android 12 and later decode AVIF themselves
                return ImageLoader.decodeBitmapFile(file.getAbsolutePath(), targetView);
            }
            return null;
        }

        return ImageLoader.decodeBitmapFile(file.getAbsolutePath(), targetView);
    }

    /**
     * Checks the ISO base media layout: bytes 4–7 must be the "ftyp" box type and bytes 8–11 the
     * major brand "avif". Bytes 0–3, the box size, are ignored, and only the major brand is
     * compared.
     */
    public static boolean isAvifFile(File file) {
        if (file == null) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 12));
            return false;
        }
        if (!file.exists()) {
            LogUtil.logDebug(file.getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 92));
            return false;
        }
        // Twelve bytes cover the box size, "ftyp" and the major brand; shorter files are rejected
        // before opening.
        if (file.length() < 12) {
            LogUtil.logDebug(file.getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 136) + file.length());
            return false;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int headerLength = 12;
            byte[] header = new byte[headerLength];
            int read = fis.read(header);
            if (read < headerLength) {
                LogUtil.logDebug(file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 84) + read + StringDecryptor.decryptString(new byte[]{}, 224));
                return false;
            }
            
            boolean isFtyp = (header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p');
            boolean isAvif = (header[8] == 'a' && header[9] == 'v') // major brand 'avif'
                          && header[10] == 'i' && header[11] == 'f';
            return isFtyp && isAvif;

        } catch (Exception e) {
            LogUtil.logError(e.getMessage(), e);
            return false;
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception w) {
                LogUtil.logError(w.getMessage(), w);
            }
        }
    }

    /**
     * Returns 1 when the source already fits. Otherwise it returns the larger of the two rounded
     * ratios, so both sides end up at or near the request. Example: 1000x500 into 300x300 gives
     * max(round(3.33), round(1.67)) = 3.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        if (width <= reqWidth && height <= reqHeight) {
            return 1;
        }

        return Math.max(Math.round((float) width * 1.0f / reqWidth), Math.round((float) height * 1.0f / reqHeight));
    }

    public static Bitmap decodeAvif(File file, ImageView targetView) {
        // Returns null without decoding when SessionGate reports the feature disabled or its
        // threshold reached, which lets loadImage try its fallback.
        if (!SessionGate.getInstance().isEnabled() || SessionGate.getInstance().isThresholdReached()) {
            return null;
        }
        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 226));
        long startTime = System.currentTimeMillis();
        AvifDecoder avifDecoder = null;
        AvifImage avifImage = null;
        try {
            avifDecoder = AvifDecoder.fromByteArray(readFileBytes(file));
            // A non-zero result from nextImage is treated as a decode failure and counted through
            // increment.
            if (avifDecoder.nextImage() != 0) {
                LogUtil.logInfo(StringDecryptor.decryptString(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 103) + avifDecoder.getDiag());
                SessionGate.getInstance().increment();
                return null;
            }
            int width = avifDecoder.getWidth();
            int height = avifDecoder.getHeight();

            TargetSize target = computeTargetSize(targetView, width, height);
            // Example: a 4000x3000 image for a 1000x750 target gives sample size 4, so
            // getScaledImage is asked for 1000x750; integer division truncates odd remainders.
            int sampleSize = calculateInSampleSize(width, height, target.getWidth(), target.getHeight());
            if (sampleSize < 1) {
                sampleSize = 1;
            }

            avifImage = avifDecoder.getScaledImage(width / sampleSize, height / sampleSize);
            Bitmap bitmap = avifImage.getBitmap(true);
            if (target.scaled) {
                bitmap = scaleBitmap(bitmap, target.getWidth(), target.getHeight());
            }

            if (bitmap != null) {
                SessionGate.getInstance().onAvifDecoded();
                return bitmap;
            }
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 40));
            // A null bitmap after a successful decode calls reset rather than increment.
            SessionGate.getInstance().reset();
            return null;

        } catch (Exception e) {
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 72) + String.valueOf(e));
            SessionGate.getInstance().increment();
        } finally {
            // The decoder and image are destroyed on every exit path, including after a bitmap has
            // been returned.
            if (avifDecoder != null) {
                avifDecoder.reset();
                avifDecoder.destroy();
            }
            if (avifImage != null) {
                avifImage.destroy();
            }
        }
        return null;
    }

    public static int calculateSampleSizeFromOptions(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
    }

    /**
     * Reads the entire file into memory in 16 KB chunks; a missing file throws from the
     * FileInputStream constructor, and the input stream is closed even if a read fails.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] b = new byte[16 * 1024];
        int length = 0;
        try {
            while ((length = bufferedInputStream.read(b)) != -1) {
                outStream.write(b, 0, length);
            }
        } finally {
            bufferedInputStream.close();
        }
        outStream.close();
        return outStream.toByteArray();
    }

    /**
     * Returns the source unchanged when it is null, a requested side is 0, or it already has the
     * requested size. Otherwise it returns a new filtered bitmap scaled independently on each
     * axis. Example: 600x400 to 300x200 scales both axes by 0.5, while 600x400 to 300x300
     * stretches height by 0.75 and changes the aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap source, int reqWidth, int reqHeight) {
        if (source == null || reqWidth == 0 || reqHeight == 0) {
            return source;
        }

        int w = source.getWidth();
        int h = source.getHeight();

        if (w == reqWidth && reqHeight == h) {
            return source;
        }

        Matrix m = new Matrix();
        m.postScale((float) reqWidth / (float) w, (float) reqHeight / (float) h);
        return Bitmap.createBitmap(source, 0, 0, w, h, m, true);
    }
}
