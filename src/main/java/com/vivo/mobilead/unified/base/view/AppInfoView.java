package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.DensityUtils;

/**
 * The app-info row under the app card: app name, publisher and the privacy, permission and
 * description links, in the default or the large-screen size.
 */
public class AppInfoView extends com.vivo.mobilead.unified.base.view.appinfo.AppInfoView {
    private static final float LARGE_DENSITY = 1.2f;

    private boolean dstWhite;
    private String sourceAppend;

    public AppInfoView(Context context) {
        super(context);
    }

    /** shows the row of the ad; dstWhite is the white-text variant */
    public void bind(AdModel adModel, boolean dstWhite, String sourceAppend) {
        this.adModel = adModel;
        this.dstWhite = dstWhite;
        this.sourceAppend = sourceAppend;
        rebuild();
    }

    /** shows the row again for the ad and source it is now shown for */
    public void updateInfo(AdModel adModel, String sourceAppend) {
        this.adModel = adModel;
        this.sourceAppend = sourceAppend;
        rebuild();
    }

    public void useLargeLayout() {
        density = LARGE_DENSITY;
        rebuild();
    }

    public void useDefaultLayout() {
        density = 1f;
        rebuild();
    }

    private void rebuild() {
        container.removeAllViews();
        if (adModel == null) {
            return;
        }
        int maxWidth = DensityUtils.dip2px(getContext(), 100 * density);
        LinearLayout row = buildLinkRow(adModel, dstWhite, sourceAppend, maxWidth, maxWidth,
                dstWhite ? Color.WHITE : Color.GRAY, false);
        if (row != null) {
            container.addView(row);
        }
    }
}
