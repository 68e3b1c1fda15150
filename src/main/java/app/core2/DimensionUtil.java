package app.core2;

import android.content.Context;

/** Converts dp to pixels for the screen's density. */
public class DimensionUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
