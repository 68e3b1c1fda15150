/*
 * A view click handler bound to one BrowserActivity, kept in a final field for its native onClick.
 * BrowserWebViewClient's constructor accepts such a handler but discards it.
 */
package com.calronix;

import android.support.util._5ligu;
import android.view.View;

public class NavClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    static {
        _5ligu.classes2Init0(823);
    }

    public NavClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
