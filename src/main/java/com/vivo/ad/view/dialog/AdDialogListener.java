package com.vivo.ad.view.dialog;

/**
 * Listener handed to the ad cards for the ad's dialogs.
 */
public interface AdDialogListener {
}
