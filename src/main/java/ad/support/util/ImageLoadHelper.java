/*
 * Loads an image into an ImageView through the shared ImageFetcher, choosing a key from one of
 * four key tables by image type and variant index. The call also passes a bitmap decoded from a
 * decrypted string. Two helpers convert fixed dip sizes to pixels using the context held by
 * AdContextManager.
 */
package ad.support.util;

import android.widget.ImageView;
import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.util.DensityUtils;

import ad.support.image.ImageFetcher;
import app.crypto.codec.StringDecryptor;

public class ImageLoadHelper {

    public static final String[] plainKeys = {};

    public static final String[] thumbKeys = {};

    public static final String[] roundedKeys = {};

    public static final String[] circleKeys = {};

    /**
     * Converts 16 dip to pixels for the current screen density, so a density of 2.0 gives 32.
     */
    public static int getShortLength() {
        return DensityUtils.dip2px(AdContextManager.getInstance().getContext(), 16);
    }

    /**
     * Converts 44 dip the same way, so a density of 2.0 gives 88.
     */
    public static int getLongLength() {
        return DensityUtils.dip2px(AdContextManager.getInstance().getContext(), 44);
    }

    /**
     * Uses type 0 without transparency, so the index is 1 when rounded and 0 otherwise.
     */
    public static void applyDefault(ImageView imageView, boolean rounded) {
        loadImage(imageView, 0, false, rounded);
    }

    /**
     * The type picks the table: 0 plain, 1 thumb, 2 rounded, 3 circle. For example, type 2 with
     * rounded set reads roundedKeys[1]. A null view returns before any lookup.
     */
    public static void loadImage(ImageView imageView, int type, boolean transparentIfNoImage, boolean rounded) {
        if (imageView == null) {
            return;
        }
        // Index 2 when transparent, otherwise 1 when rounded, otherwise 0
        int imgPicker;
        if (transparentIfNoImage) {
            imgPicker = 2;
        } else if (rounded) {
            imgPicker = 1;
        } else {
            imgPicker = 0;
        }
        // A type outside 0 to 3 matches no case, so key stays null when passed to display.
        String key = null;
        switch (type) {

            case 0:
                key = plainKeys[imgPicker];
                break;
            case 1:
                key = thumbKeys[imgPicker];
                break;
            case 2:
                key = roundedKeys[imgPicker];
                break;
            case 3:
                key = circleKeys[imgPicker];
                break;
        }
        // The third argument is null, and the fourth is a bitmap decoded from the Base64 text that
        // StringDecryptor returns.
        ImageFetcher.getInstance()
                .display(key, imageView,
                        null, BitmapDecoder
                                .decodeBase64(StringDecryptor.decryptString(
                                        new byte[]{},
                                        110)));
    }

}
