/*
 * Single-method interface reporting a success flag with a message, usable as a lambda.
 */
package dialog.callback;

public interface DialogResultCallback {
    void onCallbackResult(final boolean success, final String message);
}
