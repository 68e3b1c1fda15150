/*
 * A View.OnClickListener that holds a GameActivity for its native onClick, which Android calls on
 * the main thread after a tap on a view it is set on.
 */
package com.valmeno;

import android.support.util._5ligu;
import android.view.View;

public class GameActivityClickListener implements View.OnClickListener {
    public final GameActivity gameActivity;
    static {
        _5ligu.classes2Init0(215);
    }
    public GameActivityClickListener(final GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }
    @Override
    public native void onClick(final View view);
}
