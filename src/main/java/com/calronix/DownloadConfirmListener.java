/*
 * A dialog button handler that holds one DownloadListenerImpl for its whole life. When a button is
 * pressed, its native onClick receives the dialog and the index of the button that was clicked.
 */
package com.calronix;

import android.content.DialogInterface;
import android.support.util._5ligu;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {

    public final BrowserActivity.DownloadListenerImpl listener;

    static {
        _5ligu.classes2Init0(703);
    }

    public DownloadConfirmListener(BrowserActivity.DownloadListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public native void onClick(DialogInterface dialogInterface, int i);
}
