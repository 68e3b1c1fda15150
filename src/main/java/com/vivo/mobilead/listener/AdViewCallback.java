package com.vivo.mobilead.listener;

/**
 * Visibility values of an ad view and its close and action buttons, for the reports.
 */
public interface AdViewCallback {
    String getAdAlpha();

    String getAdCoordinate();

    String getAdAreaCover();

    int getCloseAlpha();

    String getCloseCoordinate();

    String getCloseAreaCover();

    String getBtnAlpha();

    String getBtnCoordinate();
}
