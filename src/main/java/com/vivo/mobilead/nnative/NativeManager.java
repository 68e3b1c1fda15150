package com.vivo.mobilead.nnative;

import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.nnative.viewcallback.S9View;

/**
 * Reads the click area and jump form of an ad widget from its S*View marker.
 */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /** the click area of a widget: the number of its marker, 0 when it has none */
    public int getArea(View view) {
        if (view instanceof S1View) return 1;
        if (view instanceof S2View) return 2;
        if (view instanceof S3View) return 3;
        if (view instanceof S4View) return 4;
        if (view instanceof S5View) return 5;
        if (view instanceof S6View) return 6;
        if (view instanceof S7View) return 7;
        if (view instanceof S8View) return 8;
        if (view instanceof S9View) return 9;
        if (view instanceof S14View) return 14;
        return 0;
    }

    /** whether a click on the widget jumps: only marked ad widgets do */
    public boolean handlerJump(View view) {
        return getArea(view) != 0;
    }
}
