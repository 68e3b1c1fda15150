/*
 * Lays out four children in a fixed row, icon, name, bar and description, sized from a 12 dp unit;
 * bindTag fills them and decides what is visible, while the setters style the texts, bar and
 * background.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small tag of the ad: an optional icon, then a name and a description, with a separator bar
 * between them when asked.
 */
public class SeparatorView extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final View separator;
    private final TextView descView;

    public SeparatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        nameView = new TextView(context);
        nameView.setSingleLine();
        separator = new View(context);
        separator.setVisibility(GONE);
        descView = new TextView(context);
        descView.setSingleLine();
        // Icon side in pixels; with a density of 3 this is 36, giving a bar 24 pixels tall (36 * 2
        // / 3) and 12 pixels of margin on each side, all by integer division.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(size, size));
        addView(nameView);
        // The bar is one pixel wide and stays GONE until bindTag shows it.
        LayoutParams barParams = new LayoutParams(1, size * 2 / 3);
        barParams.leftMargin = size / 3;
        barParams.rightMargin = size / 3;
        addView(separator, barParams);
        addView(descView);
    }

    /** text size in dp and colour of the texts (and of the separator bar) */
    public void setTextSizeAndColor(int textSizeDp, int color) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        nameView.setTextColor(color);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        descView.setTextColor(color);
        separator.setBackgroundColor(color);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    public void bindTag(Bitmap icon, String name, String desc, boolean showSeparator) {
        iconView.setImageBitmap(icon);
        // A null icon hides its view so the name starts the row.
        iconView.setVisibility(icon != null ? VISIBLE : GONE);
        nameView.setText(name);
        descView.setText(desc);
        // The bar shows only when asked and both texts are non-empty, so a tag with one text has
        // no dangling bar.
        separator.setVisibility(showSeparator && name != null && !name.isEmpty() && desc != null && !desc.isEmpty()
                ? VISIBLE : GONE);
    }
}
