/*
 * A Runnable that pairs a LoadingDialog with a text string, both fixed at construction, for its
 * native run method to act on.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class DialogTask implements Runnable {

    static {
        _5ligu.classes2Init0(558);
    }

    @Override
    public native void run();

    public final VivoPayManager.LoadingDialog loadingDialog;
    public final String text;

    public DialogTask(VivoPayManager.LoadingDialog loadingDialog, String text) {
        this.loadingDialog = loadingDialog;
        this.text = text;
    }
}
