package com.vivo.ad.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The container a floating ad layer shows its animation and close button in.
 */
public class AdContainerView extends RelativeLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
