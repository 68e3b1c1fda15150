/*
 * Subclass of CutoutHelperBase whose only override, the Context check oO0oo, is implemented
 * natively.
 */
package app.display.cutout;

import android.content.Context;
import android.support.util._5ligu;

public final class CutoutCheckHelper extends CutoutHelperBase {

   // Native initialization for this class
   static {
      _5ligu.classes2Init0(531);
   }

   @Override
   public native boolean oO0oo(Context context);
}
