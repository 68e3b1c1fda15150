package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Pictures of the ad views shipped in the app's assets, by file name; null when there is none.
 */
public class BitmapLoader {
    public static Bitmap loadBitmap(Context context, String name) {
        if (context == null || name == null || name.isEmpty()) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable loadDrawable(Context context, String name) {
        Bitmap bitmap = loadBitmap(context, name);
        return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
    }
}
