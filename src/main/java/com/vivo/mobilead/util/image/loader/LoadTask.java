/*
 * Downloads one image url into DiskCache when it is missing, then reads it back, as a Callable
 * whose BitmapResultData LoadRunnable waits on. The result carries either an error, or the decoded
 * Bitmap, or for gif urls the raw bytes and, on API 28 and above, the cache file. Callbacks come
 * from the builder and from later addCallback calls and are kept in a Vector. One of the notify
 * methods posts to each of them through RunnablePoster and then clears the list.
 */
package com.vivo.mobilead.util.image.loader;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.BitmapResultData;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.request.RetryingRequest;
import com.vivo.mobilead.request.UrlRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.RunnablePoster;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class LoadTask implements Callable<BitmapResultData> {

    public LoadTaskBuilder request;
    /**
     * A Vector, so addCallback on the loader thread and the notify loops on the worker thread each
     * lock the list per call.
     */
    public List<ImageLoadCallback> callbacks;

    public LoadTask(LoadTaskBuilder request) {
        this.request = request;
        callbacks = new Vector<>();
        if (LoadTaskBuilder.getCallback(request) != null) {
            callbacks.add(LoadTaskBuilder.getCallback(request));
        }
    }

    @Override
    public BitmapResultData call() {
        String url = LoadTaskBuilder.getUrl(request);
        boolean gif = false;
        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecoder.decode(new byte[]{}, 109))) {
            gif = true;
        }

        // hasPrimary decides whether to download; a url already cached goes straight to reading.
        boolean contains = DiskCache.getInstance()
            .hasPrimary(url);
        BitmapResultData bitmapResultData = new BitmapResultData();
        if (!contains) {
            // not cached yet: download it first
            UrlRequest request = new UrlRequest(url, null);
            RetryingRequest retryingRequest = new RetryingRequest(request);
            try {
                // Only a UrlRequest.Result marked unsuccessful fails here. Any other return value
                // falls through to reading the cache.
                Object o = retryingRequest.retryRequest(1);
                if (o instanceof UrlRequest.Result) {
                    UrlRequest.Result resultBean = (UrlRequest.Result) o;
                    if (!resultBean.success) {
                        bitmapResultData.error = new VivoAdError(StringDecoder.decode(new byte[]{}, 159), 40214);
                        return bitmapResultData;
                    }
                }
            } catch (RequestException e) {
                String errorMsg = StringDecoder.decode(new byte[]{}, 20) + e.getMessage();
                LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 217), errorMsg);
                bitmapResultData.error = new VivoAdError(StringDecryptor.decryptString(new byte[]{}, 92), 40214);
                return bitmapResultData;
            }

        }
        // A read that returns null still produces a result with no error, which LoadRunnable
        // passes on as success.
        if (!gif) {
            Bitmap bitmap = DiskCache.getInstance()
                .decodeBitmap(url);
            bitmapResultData.bitmap = bitmap;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                File file = DiskCache.getInstance()
                    .getCacheFile(url);
                bitmapResultData.file = file;
            }

            byte[] bytes = DiskCache.getInstance()
                .readBytes(url);

            bitmapResultData.bytes = bytes;
        }

        return bitmapResultData;
    }

    public void addCallback(ImageLoadCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Posts one onBitmapLoaded per non-null callback and then clears the list, so a second notify
     * reaches no one. An exception during the loop is logged and leaves the list uncleared.
     */
    public void notifySuccess(final Bitmap bitmap) {
        try {
            for (final ImageLoadCallback callback : callbacks) {
                if (callback != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onBitmapLoaded(LoadTaskBuilder.getUrl(request), bitmap);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            LogUtil.log(StringDecoder.decode(new byte[]{}, 179), errorMsg);
        }
    }

    /**
     * Follows the same pattern as notifySuccess for gif results. bytes and file are passed on as
     * read, and either may be null.
     */
    public void notifyFiles(final byte[] bytes, final File file) {
        try {
            for (final ImageLoadCallback callback : callbacks) {
                if (callback != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onFileLoaded(LoadTaskBuilder.getUrl(request), bytes, file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 115), errorMsg);
        }
    }

    /**
     * Unlike the other two notify methods, this one does not catch exceptions, so they propagate
     * to the caller.
     */
    public void notifyError(final VivoAdError error) {
        for (final ImageLoadCallback callback : callbacks) {
            if (callback != null) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onError(error);
                    }
                });
            }
        }
        callbacks.clear();
    }

    private void post(SafeRunnable runnable) {
        RunnablePoster.getInstance()
            .post(runnable);
    }

    /**
     * Collects the url and an optional first callback for a LoadTask. The static getters let
     * LoadTask read the private fields.
     */
    public static class LoadTaskBuilder {

        @NonNull
        private String url;

        private ImageLoadCallback callback;

        public LoadTaskBuilder(String url) {
            setUrl(url);
        }

        public LoadTaskBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public LoadTaskBuilder setCallback(ImageLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public LoadTask build() {
            return new LoadTask(this);
        }

        public static ImageLoadCallback getCallback(LoadTaskBuilder request) {
            return request.callback;
        }

        public static String getUrl(LoadTaskBuilder request) {
            return request.url;
        }
    }
}
