/*
 * Singleton of native display-cutout queries on an Activity, returning Rects, a DisplayCutout, a
 * CutoutHelperBase or a String.
 */
package app.display.cutout;

import android.app.Activity;
import android.graphics.Rect;
import android.support.util._5ligu;
import android.view.DisplayCutout;

import androidx.annotation.RequiresApi;

public final class DisplayCutoutUtils {

   /**
    * Assigned in the static block right after the native setup call, so it is non-null once the
    * class is initialized.
    */
   public static final DisplayCutoutUtils INSTANCE;

   // Native initialization for this class, then the shared instance
   static {
      _5ligu.classes2Init0(582);
      INSTANCE = new DisplayCutoutUtils();
   }

   @RequiresApi(
      api = 26
   )
   public final native Rect O0Oo0oo(Activity activity);

   @RequiresApi(
      api = 26
   )
   public final native CutoutHelperBase ooOOooo0();

   /**
    * DisplayCutout exists only from API 28, so callers must check the SDK level before calling
    * this.
    */
   @RequiresApi(
      api = 28
   )
   public final native DisplayCutout ooOoO(Activity activity);

   public final native Rect oo0OOOO(Activity activity);

   public final native String oOOO0OO();

   @RequiresApi(
      api = 28
   )
   public final native Rect OOO0OOoo(Activity activity);

   /**
    * The two static methods are called on the class and do not need INSTANCE.
    */
   public static final native boolean oO0oo(Activity activity);

   public static final native Rect o0OO0o0(Activity activity);
}
