package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marker of the ad widgets whose click area is 14.
 */
public interface S14View {
}
