/*
 * Single-method callback; CloseAction implements it and forwards to native code.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view;

public interface CloseListener {
    void onClose();
}
