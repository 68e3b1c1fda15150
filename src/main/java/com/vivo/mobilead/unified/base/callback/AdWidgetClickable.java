/*
 * A view that passes its widget clicks to the listener set on it.
 */
package com.vivo.mobilead.unified.base.callback;

public interface AdWidgetClickable {
    void setOnADWidgetClickListener(AdWidgetClickListener listener);
}
