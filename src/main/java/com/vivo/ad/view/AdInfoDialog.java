/*
 * Builds and shows a fresh dialog holding the promoted app's name and publisher, and relays its
 * show and dismiss events to one optional listener; the listener may be set before or after show,
 * since the callbacks read the field when they fire.
 */
package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.PromotedAppInfo;
import com.vivo.ad.model.AdModel;

/**
 * The ad's info dialog: the app's name and publisher, opened from the ad's info links or close
 * button; the type tells which link opened it.
 */
public class AdInfoDialog {
    /** follows the dialog being shown and dismissed */
    public interface DialogListener {
        void dismiss();

        void onShow();
    }

    private final Context context;
    private final AdModel adModel;
    private Dialog dialog;
    private DialogListener dialogListener;

    public AdInfoDialog(Context context, AdModel adModel, String sourceAppend) {
        this.context = context;
        this.adModel = adModel;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Each call builds a new Dialog and replaces the field, so isShowing reflects only the latest
     * one.
     */
    public void show(int type) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        PromotedAppInfo extra = adModel != null ? adModel.getExtraInfo() : null;
        // Without an ad model or extra info the dialog opens with an empty layout.
        if (extra != null) {
            TextView name = new TextView(context);
            // The app name is preferred; the extra info's plain name fills in when it is null.
            name.setText(extra.getAppName() != null ? extra.getAppName() : extra.getName());
            content.addView(name);
            TextView publisher = new TextView(context);
            publisher.setText(extra.getPublisher());
            content.addView(publisher);
        }
        dialog = new Dialog(context);
        dialog.setContentView(content);
        // Both callbacks check the listener when they run, so setting it to null silences them.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (dialogListener != null) {
                    dialogListener.onShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialogListener != null) {
                    dialogListener.dismiss();
                }
            }
        });
        dialog.show();
    }
}
