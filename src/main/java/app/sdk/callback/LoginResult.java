package app.sdk.callback;

/** The result of a social login, share or user-info request. */
public class LoginResult {
}
