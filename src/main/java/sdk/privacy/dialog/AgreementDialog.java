/*
 * A confirm dialog whose window size is given in dp and converted to pixels with the display
 * density once the layout is set.
 */
package sdk.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/** The agreement's confirm dialog, sized in dp (a negative size keeps that layout value). */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context, float widthDp, float heightDp, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            float density = context.getResources().getDisplayMetrics().density;
            WindowManager.LayoutParams params = window.getAttributes();
            // Adding 0.5 rounds to the nearest pixel: 300 dp at density 3 gives 900. Negative
            // values such as -1 (MATCH_PARENT) or -2 (WRAP_CONTENT) pass through unchanged.
            params.width = widthDp < 0 ? (int) widthDp : (int) (widthDp * density + 0.5f);
            params.height = heightDp < 0 ? (int) heightDp : (int) (heightDp * density + 0.5f);
            window.setAttributes(params);
        }
    }
}
