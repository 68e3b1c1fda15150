/*
 * Shows a blocking error dialog whose only way out ends the process. showDialog reads a message
 * from the params map and hands it to ErrorDialog. Back presses are consumed both by the host,
 * because interceptBackPress returns true, and by the dialog itself, through its empty
 * onBackPressed. BaseDialog already turns off cancelling by touching outside the dialog.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ErrorDialogHelper extends BaseActivity {
    @Override // com.vivo.unionsdk.ui.BaseActivity
    public int getDialogType() {
        return 1;
    }

    public ErrorDialogHelper(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    @Override // com.vivo.unionsdk.ui.BaseActivity
    public boolean interceptBackPress() {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 48));
        return true;
    }

    @Override // com.vivo.unionsdk.ui.BaseActivity
    public void showDialog() {
        super.showDialog();
        // A missing key gives null here, which ErrorDialog replaces with its default text.
        String str = this.params.get(StringDecryptor.decryptString(new byte[]{}, 237));
        new ErrorDialog(this.activity, str).show();
    }

    @Override // com.vivo.unionsdk.ui.BaseActivity
    public void onResume() {
        super.onResume();
        LOG.d(StringDecoder.decode(new byte[]{}, 200), StringDecryptor.decryptString(new byte[]{}, 12));
    }

    @Override // com.vivo.unionsdk.ui.BaseActivity
    public void onCloseDialog() {
        super.onCloseDialog();
    }

    public static class ErrorDialog extends BaseDialog {
        public String message;

        /**
         * Left empty so the back key neither cancels nor dismisses; the dialog stays until the
         * button kills the process.
         */
        @Override // android.app.Dialog
        public void onBackPressed() {
        }

        public ErrorDialog(Context context, String str) {
            super(context);
            this.message = str;
            setupViews();
        }

        @Override // com.vivo.sdkplugin.dialog.BaseDialog
        public void initContentView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Same as the base layout setup but with the single-button style; setupViews fills
            // only the right button.
            DialogLayout dialogLayout = new DialogLayout(this.activityContext, DialogLayout.LayoutStyle.SINGLE_BUTTON);
            setContentView(dialogLayout, dialogLayout.getDefaultLayoutParams());
            this.contentLayout = dialogLayout;
        }

        public void setupViews() {
            setTitleText(StringDecryptor.decryptString(new byte[]{}, 104));
            // TextUtils.isEmpty covers both null and the empty string, so either falls back to the
            // default message.
            if (TextUtils.isEmpty(this.message)) {
                this.message = StringDecryptor.decryptString(new byte[]{}, 244);
            }
            setContentText(this.message);
            View contentView = getContentView();
            if (contentView instanceof TextView) {
                // Adds 16dp of left padding converted to pixels; for example, at density 2.0 this
                // is 32px, and the int cast truncates any fraction.
                contentView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.activityContext.getResources().getDisplayMetrics()), 0, 0, 0);
            }
            setRightButton(StringDecoder.decode(new byte[]{}, 148)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Killing the process is the only exit this dialog offers.
                    Helpers.killCurrentProcess();
                }
            });
        }
    }
}
