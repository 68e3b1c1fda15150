/*
 * Serves one image request on a worker thread. It first tries the disk cache, then joins a load
 * already pending for the same url, and otherwise starts a LoadTask and waits for it. Urls
 * matching the gif suffix check are returned as bytes plus, on API 28 and above, the cache file;
 * every other url is decoded to a Bitmap. Cache hits and task results reach the callback through
 * RunnablePoster.
 */
package com.vivo.mobilead.util.image.loader;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.BitmapResultData;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.RunnablePoster;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.crypto.codec.StringDecryptor;

public class LoadRunnable extends SafeRunnable {

    private final ImageLoader imageLoader;

    private final String url;
    private final ImageLoadCallback callback;

    public LoadRunnable(ImageLoader imageLoader, final String url, final ImageLoadCallback callback) {

        this.imageLoader = imageLoader;

        this.url = url;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        final boolean gif = url.endsWith(StringDecryptor.decryptString(new byte[]{}, 8));
        final Bitmap bitmap;
        final byte[] bytes;
        final File file;
        if (!gif) {
            bitmap = DiskCache.getInstance()
                .decodeBitmap(url);
            bytes = null;
            file = null;
        } else {
            bitmap = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                file = DiskCache.getInstance()
                    .getCacheFile(url);
            } else {
                file = null;
            }

            bytes = DiskCache.getInstance()
                .readBytes(url);
        }
        // A hit on any one form skips the network. For a gif url on API 28 and above, a cache file
        // alone counts as a hit even when bytes is null.
        if (bitmap != null || bytes != null || file != null) {
            RunnablePoster.getInstance()
                .post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (!gif) {
                            if (callback != null) {
                                callback.onBitmapLoaded(url, bitmap);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFileLoaded(url, bytes, file);
                            }
                        }
                    }
                });

            return;
        }

        LoadTask loadTask = (LoadTask) ImageLoader.getPendingTasks()
            .get(url);
        // The attach is posted to the loader thread, the same thread that later removes the
        // pending entry, so it is ordered against that removal. With a null callback there is
        // nothing to attach, and a new task is started instead.
        if (loadTask != null && callback != null) {
            // a load for this url is already running: attach the callback to it
            ImageLoader.getHandler(imageLoader)
                .post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        LoadTask pendingTask = (LoadTask) ImageLoader.getPendingTasks()
                            .get(url);
                        if (pendingTask != null) {
                            pendingTask.addCallback(callback);
                        }
                    }
                });
            return;
        }

        loadTask = new LoadTask.LoadTaskBuilder(url)
            .setCallback(callback)
            .build();
        ImageLoader.getPendingTasks()
            .put(url, loadTask);
        // Blocks this worker thread until the task finishes or times out; the task itself runs on
        // another TaskExecutor thread.
        Future<BitmapResultData> future = TaskExecutor.submit(loadTask);

        try {
            // wait at most 10 s for the load
            BitmapResultData resultData = future.get(10000, TimeUnit.MILLISECONDS);
            // A null bitmap from a failed decode still counts as success, because only the task's
            // error field selects the error path.
            if (resultData.error == null) {
                if (!url.endsWith(StringDecryptor.decryptString(new byte[]{}, 70))) {
                    loadTask.notifySuccess(resultData.bitmap);
                } else {
                    loadTask.notifyFiles(resultData.bytes, resultData.file);
                }
            } else {
                loadTask.notifyError(resultData.error);
            }
        } catch (Exception e) {
            if (loadTask != null) {
                loadTask.notifyError(new VivoAdError(StringDecryptor.decryptString(new byte[]{}, 31), 402110));
            }
        } finally {
            // Removal is posted to the loader thread instead of done here, so any addCallback
            // already queued on that thread runs before the entry disappears.
            ImageLoader.getHandler(imageLoader)
                .post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        ImageLoader.getPendingTasks()
                            .remove(url);
                    }
                });
        }
    }
}
