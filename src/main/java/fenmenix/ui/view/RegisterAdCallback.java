package fenmenix.ui.view;

/**
 * Listener for the user's touches on a native ad (NativeAdView.setTouchListener). Its calls are made
 * from native code.
 */
public interface RegisterAdCallback {
}
