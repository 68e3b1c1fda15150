// Stand-in for the view-template engine the ads render with (com.vivo.advv, a renamed copy of an
// outside library, not served as a jar): only the members the ad views call.
package com.vivo.advv.vaf.framework;

import android.content.res.Resources;

public class ViewManager {
    /** the screen width the template's rp units are relative to */
    private static final double RP_BASE_WIDTH = 750.0;

    public int rp2px(double rp) {
        return (int) (rp * Resources.getSystem().getDisplayMetrics().widthPixels / RP_BASE_WIDTH + 0.5);
    }
}
