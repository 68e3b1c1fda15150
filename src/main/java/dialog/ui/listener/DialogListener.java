/*
 * Single no-argument callback, so a lambda can stand in for it.
 */
package dialog.ui.listener;

public interface DialogListener {
    void onDialogAction();
}
