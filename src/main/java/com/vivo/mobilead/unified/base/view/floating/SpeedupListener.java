package com.vivo.mobilead.unified.base.view.floating;

import android.view.View;

/**
 * Follows a floating layer: pressed (speed-up starts), released (ends) and closed.
 */
public interface SpeedupListener {
    void onSpeedupStart(View view);

    void onSpeedupEnd(View view);

    void onClose();
}
