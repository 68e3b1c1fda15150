package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marker of the ad widgets whose click area is 1.
 */
public interface S1View {
}
