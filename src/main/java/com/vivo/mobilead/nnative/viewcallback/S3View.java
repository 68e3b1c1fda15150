package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marker of the ad widgets whose click area is 3.
 */
public interface S3View {
}
