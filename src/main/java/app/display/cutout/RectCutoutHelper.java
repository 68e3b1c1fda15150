/*
 * CutoutHelperBase subclass that overrides the check and the Context-only Rect query and adds its
 * own final Context test, oOOO0OO.
 */
package app.display.cutout;

import android.content.Context;
import android.graphics.Rect;
import android.support.util._5ligu;

public final class RectCutoutHelper extends CutoutHelperBase {

   // Native initialization for this class
   static {
      _5ligu.classes2Init0(95);
   }

   public final native boolean oOOO0OO(Context context);

   @Override
   public native boolean oO0oo(Context context);

   @Override
   public native Rect ooOOooo0(Context context);
}
