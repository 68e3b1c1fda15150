// Stand-in for a layout type of the native ad glue (outside code, not in the source): the ad views
// only hold it and pass it to their native methods.
package com.kfpnwn;

import android.content.Context;
import android.widget.FrameLayout;

public class AttrFrameLayout extends FrameLayout {
    public AttrFrameLayout(Context context) {
        super(context);
    }
}
