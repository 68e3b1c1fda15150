package com.vivo.mobilead.unified.base.vaf;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/**
 * Clicks on the template components: a tap, or a slide that went far enough.
 */
public interface ClickListener {
    void onClick(ViewBase view, boolean autoDownload, String actionValue, int rawX, int rawY, int x, int y);

    void onSlideClick(ViewBase view, boolean autoDownload, String actionValue, int closeType, double progress,
                      int rawX, int rawY, int x, int y);
}
