/*
 * Builds a vertical white card with rounded corners that holds a title, a message and a row of
 * equal-width buttons. The getters expose these views so their texts and click handlers can be set
 * from outside. getDefaultLayoutParams gives the card a width of 300dp. Every size is given in dp
 * and converted to pixels for the current screen.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.unionsdk.utils.DensityUtil;

/** The dialogs' content built in code: a title, a message and one or two buttons. */
public class DialogLayout extends LinearLayout {

    /**
     * Chosen only at construction; there is no setter to switch it later.
     */
    public enum LayoutStyle {
        TWO_BUTTONS, SINGLE_BUTTON
    }

    private final TextView titleTextView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public DialogLayout(Context context) {
        this(context, LayoutStyle.TWO_BUTTONS);
    }

    public DialogLayout(Context context, LayoutStyle style) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(20);
        setPadding(pad, pad, pad, dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        setBackground(background);

        titleTextView = new TextView(context);
        // Text sizes are in sp, the unit TextView uses by default.
        titleTextView.setTextSize(18);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, dp(12), 0, dp(16));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        leftButton = button(context);
        rightButton = button(context);
        // Width 0 with weight 1 on both buttons splits the row evenly: on a 300dp card with 20dp
        // side padding, each gets 130dp.
        LayoutParams weight = new LayoutParams(0, dp(44), 1f);
        buttons.addView(leftButton, weight);
        buttons.addView(rightButton, new LayoutParams(0, dp(44), 1f));
        if (style == LayoutStyle.SINGLE_BUTTON) {
            // GONE rather than INVISIBLE, so the hidden button takes no space and the left one
            // fills the row.
            rightButton.setVisibility(GONE);
        }
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(Color.rgb(0x41, 0x6b, 0xd9));
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels through DensityUtil, using this view's context.
        return DensityUtil.dip2px(getContext(), value);
    }

    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        // For the parent that holds the card: 300dp wide and as tall as its content.
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
