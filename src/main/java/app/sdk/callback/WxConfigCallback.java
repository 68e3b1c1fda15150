package app.sdk.callback;

/** Registered with SocialLoginManager to hear of the WeChat configuration. */
public interface WxConfigCallback {
}
