/*
 * CutoutHelperBase subclass that overrides both the Context check and the Context-only Rect query,
 * and adds a String lookup taking a key and a default value.
 */
package app.display.cutout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.util._5ligu;

import app.crypto.codec.StringDecryptor;

public final class NotchHelperNative extends CutoutHelperBase {

   /**
    * Computed per instance at construction by passing the byte array and the int to
    * StringDecryptor; the field is public and final.
    */
   public final String decodedText = StringDecryptor.decryptString(new byte[]{120, 75, 114, 79, 118, 78, 79, 54, 51, 118, 67, 102, 55, 77, 75, 82, 54, 74, 118, 118, 105, 117, 101, 51, 120, 97, 114, 97, 118, 56, 50, 53, 48, 76, 88, 71, 10}, 165);

   // Native initialization for this class
   static {
      _5ligu.classes2Init0(307);
   }

   @SuppressLint("PrivateApi")
   public final native String oOOO0OO(String key, String defaultValue);

   @Override
   public native boolean oO0oo(Context context);

   @Override
   public native Rect ooOOooo0(Context context);
}
