package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marker of the ad widgets whose click area is 4.
 */
public interface S4View {
}
