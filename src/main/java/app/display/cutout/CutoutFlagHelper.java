/*
 * CutoutHelperBase subclass that overrides the Context check and adds a final test on an int flag,
 * both with native bodies.
 */
package app.display.cutout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util._5ligu;

public final class CutoutFlagHelper extends CutoutHelperBase {

   // Native initialization for this class
   static {
      _5ligu.classes2Init0(392);
   }

   @SuppressLint("PrivateApi")
   public final native boolean oOOO0OO(int flag);

   @Override
   public native boolean oO0oo(Context context);
}
