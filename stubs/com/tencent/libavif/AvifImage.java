// Stand-in for the AVIF decoder's image (third-party, over a native library that is not in the
// source): there is never a decoded image, so it holds no bitmap.
package com.tencent.libavif;

import android.graphics.Bitmap;

public class AvifImage {
    public Bitmap getBitmap(boolean copy) {
        return null;
    }

    public void destroy() {
    }
}
