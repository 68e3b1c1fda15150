package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.ButtonUtil;

/**
 * A round action button of the ad, filled with one colour.
 */
public class AdRoundButton extends TextView {
    public AdRoundButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextColor(Color.WHITE);
    }

    /** the fill colour and the text size in dp */
    public void setStyle(int color, int textSizeDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics()));
        setBackground(background);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
    }

    /** shows the action text of the ad */
    public void bindAd(AdModel adModel, String sourceAppend) {
        if (adModel != null) {
            setText(ButtonUtil.getButtonText(getContext(), adModel));
        }
    }
}
