package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marker of the ad widgets whose click area is 2.
 */
public interface S2View {
}
