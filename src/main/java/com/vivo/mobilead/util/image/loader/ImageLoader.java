/*
 * Entry point for loading ad images by url. load hands each request to a LoadRunnable on
 * TaskExecutor, or reports error code 40219 through RunnablePoster when the url is empty. The
 * single instance owns a HandlerThread, and LoadRunnable uses its handler to attach callbacks to
 * entries of the static pendingTasks map and to remove them, so those steps run one at a time on
 * that thread.
 */
package com.vivo.mobilead.util.image.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.RunnablePoster;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

import app.crypto.codec.StringDecryptor;

public class ImageLoader {

    private HandlerThread loaderThread;
    private Handler handler;
    /**
     * Maps each url to the LoadTask currently loading it, so concurrent requests for one url share
     * a task. It is static, so every instance shares it.
     */
    private static ConcurrentHashMap<String, LoadTask> pendingTasks = new ConcurrentHashMap<>();

    /**
     * Returned raw-typed, so callers cast the values to LoadTask.
     */
    public static ConcurrentHashMap getPendingTasks() {
        return pendingTasks;
    }

    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }

    private static volatile ImageLoader instance;

    private ImageLoader() {
        loaderThread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 118));
        loaderThread.start();
        handler = new Handler(loaderThread.getLooper());
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load(final String url) {
        load(url, null);
    }

    public void load(final String url, final ImageLoadCallback callback) {

        if (TextUtils.isEmpty(url)) {
            RunnablePoster.getInstance()
                .post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (callback != null) {
                            VivoAdError error = new VivoAdError(StringDecryptor.decryptString(new byte[]{}, 193), 40219);
                            callback.onError(error);
                        }
                    }
                });
            return;
        }

        TaskExecutor.execute(new LoadRunnable(this, url, callback));
    }
}
