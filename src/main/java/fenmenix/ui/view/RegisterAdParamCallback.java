package fenmenix.ui.view;

/**
 * Ad callback of a native ad (NativeAdView.setAdCallback). Its calls are made from native code.
 */
public interface RegisterAdParamCallback {
}
