package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.AdClickBaseView;

/**
 * Sizes the action button for the scene it is shown in: the secondary scene (3) uses the large style.
 */
public class ButtonStyleHelper {
    public static void applyStyle(Context context, int scene, AdModel adModel, AdClickBaseView button) {
        if (button == null) {
            return;
        }
        if (scene == 3) {
            button.useLargeStyle();
        } else {
            button.useDefaultStyle();
        }
    }
}
