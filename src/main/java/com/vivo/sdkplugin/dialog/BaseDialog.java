/*
 * Wraps a DialogLayout in a transparent-backed dialog and offers setters for its title, body and
 * two buttons. The constructor builds the layout through the overridable initContentView, caches
 * its text views in bindViews, then clears one more view's background. Subclasses swap the layout
 * by overriding initContentView and fill in text in their own constructors. The public clicked
 * flag lets subclasses ignore repeated taps until resetClicked clears it.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.crypto.codec.StringDecoder;

public class BaseDialog extends Dialog {
    public Context activityContext;
    public boolean clicked;
    public DialogLayout contentLayout;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    public BaseDialog(Context context) {
        super(context);
        this.clicked = false;
        this.activityContext = context;
        setCanceledOnTouchOutside(false);
        // initContentView runs before any subclass constructor body, so overrides must not read
        // subclass fields; it must also run before bindViews, which reads contentLayout.
        initContentView();
        bindViews();
        clearBackground();
    }

    private void bindViews() {
        DialogLayout dialogLayout = this.contentLayout;
        if (dialogLayout != null) {
            this.titleView = dialogLayout.getTitleTextView();
            this.contentView = this.contentLayout.getContentView();
            this.leftButton = this.contentLayout.getLeftButton();
            this.rightButton = this.contentLayout.getRightButton();
        }
    }

    private void clearBackground() {
        try {
            // The id is looked up by name with null type and package, so any failure to resolve or
            // find the view (id 0, null view) is swallowed and the background stays as it is.
            findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 250), null, null)).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    public Context getActivityContext() {
        return this.activityContext;
    }

    public void initContentView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogLayout dialogLayout = new DialogLayout(this.activityContext);
        setContentView(dialogLayout, dialogLayout.getDefaultLayoutParams());
        this.contentLayout = dialogLayout;
    }

    public void resetClicked() {
        this.clicked = false;
    }

    public void setTitleText(String str) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(Html.fromHtml(str));
        }
    }

    public void setContentText(String str) {
        TextView textView = this.contentView;
        if (textView != null) {
            textView.setText(Html.fromHtml(str));
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    public TextView setLeftButton(String str) {
        this.leftButton.setText(str);
        return this.leftButton;
    }

    public TextView setRightButton(String str) {
        this.rightButton.setText(str);
        return this.rightButton;
    }
}
