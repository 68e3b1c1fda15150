package com.vivo.ad.ui.widget.style;

/**
 * The kinds of ad view a style applies to.
 */
public enum StyleType {
    APP_CARD
}
