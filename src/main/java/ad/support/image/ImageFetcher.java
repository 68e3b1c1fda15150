package ad.support.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;

/**
 * Shows an image in an ImageView: the placeholder at once, then the image loaded by the ad SDK's
 * image loader, if the view still waits for the same key. The callback, when given, hears the result.
 */
public class ImageFetcher {
    private static final ImageFetcher INSTANCE = new ImageFetcher();

    public static ImageFetcher getInstance() {
        return INSTANCE;
    }

    public void display(final String key, final ImageView imageView, final ImageLoadCallback callback, Bitmap placeholder) {
        if (imageView == null) {
            return;
        }
        if (placeholder != null) {
            imageView.setImageBitmap(placeholder);
        }
        imageView.setTag(key);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ImageLoader.getInstance().load(key, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                if (key.equals(imageView.getTag()) && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.onBitmapLoaded(url, bitmap);
                }
            }

            @Override
            public void onFileLoaded(String url, byte[] bytes, File file) {
                if (callback != null) {
                    callback.onFileLoaded(url, bytes, file);
                }
            }

            @Override
            public void onError(VivoAdError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }
}
