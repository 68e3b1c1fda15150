package app.sdk.callback;

/** Hears the result of a social login, share or user-info request. */
public interface OnResultCallback {
    void onResult(LoginResult result);
}
