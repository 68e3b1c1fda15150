// Stand-in for the view-template engine the ads render with (com.vivo.advv, a renamed copy of an
// outside library, not served as a jar): only the members the ad views call.
package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeImage extends NativeViewBase {
    protected String mSrc;
    private final NativeImageImp mImage;

    public NativeImage(VafContext context, ViewCache cache) {
        super(context, cache);
        mImage = new NativeImageImp(context.forViewConstruction());
        __mNative = mImage;
    }

    public String getSrc() {
        return mSrc;
    }

    public void setBitmap(Bitmap bitmap) {
        mImage.setImageBitmap(bitmap);
    }

    /** shows the drawable; when it is a placeholder the source stays unset */
    public void setImageDrawable(Drawable drawable, boolean placeholder) {
        mImage.setImageDrawable(drawable);
    }
}
