package app.sdk.callback;

/** Registered with SocialLoginManager to hear the result of a mini-program launch. */
public interface MiniProgramCallback {
}
