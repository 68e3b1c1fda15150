/*
 * Pair of no-argument show and hide notifications; with two methods it cannot be a lambda target.
 */
package service.callback;

public interface ServiceCallback {
    void onShow();

    void onHide();
}
