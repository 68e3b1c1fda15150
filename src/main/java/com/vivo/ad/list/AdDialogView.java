/*
 * A TextView that opens an AdInfoDialog for its builder's ad and position id on every click, and
 * passes that dialog's show and dismiss callbacks to the optional listeners held in the Builder.
 * The Builder gathers the context, ad, position id and listeners. build() is the only way to
 * create the view. update() swaps in another builder, whose ad and listeners apply from the next
 * click on.
 */
package com.vivo.ad.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdInfoDialog;

/**
 * The ad's info entry on an ad frame: a click opens the ad's info dialog, and the listeners of
 * its {@link Builder} hear when that dialog shows and is dismissed.
 */
public class AdDialogView extends TextView {
    private Builder builder;

    private AdDialogView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /** takes the ad and listeners of a new builder */
    public void update(Builder builder) {
        // Only the dialog's ad, position id and listeners change. The view keeps the context it
        // was built with, and a dialog that is already open keeps reporting to the old builder.
        this.builder = builder;
    }

    private void showDialog() {
        // Captured once per click, so a dialog shown before update() still calls the listeners of
        // the builder it was opened with.
        final Builder current = builder;
        AdInfoDialog dialog = new AdInfoDialog(getContext(), current.adModel, current.positionId);
        dialog.setDialogListener(new AdInfoDialog.DialogListener() {
            @Override
            public void dismiss() {
                if (current.dismissListener != null) {
                    // Both listeners receive null instead of a DialogInterface, so they must not
                    // use their argument.
                    current.dismissListener.onDismiss(null);
                }
            }

            @Override
            public void onShow() {
                if (current.showListener != null) {
                    current.showListener.onShow(null);
                }
            }
        });
        dialog.show(0);
    }

    public static class Builder {
        private final Context context;
        private final AdModel adModel;
        private final String positionId;
        /**
         * Both listeners are optional. When one is null, that event is simply not reported.
         */
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context, AdModel adModel, String positionId) {
            this.context = context;
            this.adModel = adModel;
            this.positionId = positionId;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public AdDialogView build() {
            return new AdDialogView(this);
        }
    }
}
