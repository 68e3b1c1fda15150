/*
 * Limits the title's lines with an end ellipsis and sets the app name when one is given. For the
 * app-card style, a button wider than the laid-out root is shrunk to the root's width.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.ui.widget.style.StyleType;
import com.vivo.mobilead.unified.base.view.AdClickBaseView;

/**
 * Fits an ad view's title and action button to the view's style once it is laid out.
 */
public class ViewStyleUtil {
    public static void apply(Context context, AdModel adModel, TextView title, String appName, AdClickBaseView button,
                             View root, StyleType type, int titleLines) {
        if (title != null) {
            // A titleLines of 0 or less still allows one line.
            title.setMaxLines(Math.max(titleLines, 1));
            title.setEllipsize(TextUtils.TruncateAt.END);
            if (!TextUtils.isEmpty(appName)) {
                title.setText(appName);
            }
        }
        // A root width of 0 means it is not laid out yet, so the button is left as it is.
        if (button != null && type == StyleType.APP_CARD && root != null
                && root.getWidth() > 0 && button.getWidth() > root.getWidth()) {
            button.setWidth(root.getWidth());
        }
    }
}
