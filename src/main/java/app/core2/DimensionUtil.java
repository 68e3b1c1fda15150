package app.core2;

import android.content.Context;

import com.vivo.mobilead.util.DensityUtils;

/** Converts dp to pixels for the screen's density, as DensityUtils does. */
public class DimensionUtil {
    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
