/*
 * Base type for the cutout helpers: a Context check plus two Rect queries, all with native bodies.
 * Subclasses override the check and in some cases the Context-only Rect query, while the indexed
 * query is final and shared.
 */
package app.display.cutout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.util._5ligu;

public class CutoutHelperBase {

   // Native initialization for this class
   static {
      _5ligu.classes2Init0(595);
   }

   public native boolean oO0oo(Context context);

   @SuppressLint({"InternalInsetResource", "DiscouragedApi"})
   public native Rect ooOOooo0(Context context);

   public final native Rect ooOoO(Context context, int index);
}
