/*
 * Builds an app-info card entirely in code as a vertical, centered stack: a 60dp clickable icon, a
 * single-line title, a description of up to two lines, a tip line that starts hidden, and a
 * horizontal row holding a rating bar, a download count and an app size separated by thin
 * dividers. Every constructor chains into initViews, which creates all children once. Public
 * setters then fill in text, images and visibility. Setting tip text swaps the tip in for the
 * description, and icon clicks are forwarded to the listener given to setIconClick.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.ui.widget.RatingBarView;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AdIndexClickView;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.StringUtil;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class AppInfoCardView extends LinearLayout {
    private AdIndexClickView iconView;
    private LinearLayout.LayoutParams titleParams;
    private TextView titleView;
    private LinearLayout.LayoutParams descParams;
    private TextView descView;
    private TextView tipView;
    private LinearLayout scoreLayout;
    private LinearLayout.LayoutParams scoreParams;
    private RatingBarView ratingBar;
    private TextView downloadCountView;
    private TextView appSizeView;
    private LinearLayout.LayoutParams buttonParams;

    public AppInfoCardView(Context context) {
        this(context, null);
    }

    public AppInfoCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AppInfoCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews(context);
    }

    /**
     * Children are added in the order icon, title, description, tip, score row, and that order
     * sets their top-to-bottom position. addTipView is called between the description and the
     * score row so the tip appears directly below the description.
     */
    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.iconView = new AdIndexClickView(context, DensityUtils.dip2px(context, 16.0f));
        this.iconView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 60.0f), DensityUtils.dip2px(context, 60.0f)));
        this.titleView = new TextView(context);
        this.titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.descView = new TextView(context);
        this.titleParams.topMargin = DensityUtils.dip2px(context, 17.0f);
        this.titleView.setLayoutParams(this.titleParams);
        // The title is capped at 181dp and limited to one line, so a long name is cut with an
        // ellipsis instead of widening the card.
        this.titleView.setMaxWidth(DensityUtils.dip2px(context, 181.0f));
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setSingleLine();
        this.titleView.setIncludeFontPadding(false);
        this.titleView.setTypeface(Typeface.create(StringDecryptor.decrypt(new byte[]{}, 172), Typeface.NORMAL));
        // The title size is given in DIP units. The description and row texts instead pass a pixel
        // value from DensityUtils.dip2px with the PX unit.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
        this.titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 37)));
        this.descView = new TextView(context);
        this.descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.descParams.topMargin = DensityUtils.dip2px(context, 10.0f);
        this.descView.setLayoutParams(this.descParams);
        this.descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15.0f));
        // The description may wrap to two lines within 260dp, is centered and drawn at 70%
        // opacity.
        this.descView.setMaxLines(2);
        this.descView.setMaxWidth(DensityUtils.dip2px(context, 260.0f));
        this.descView.setAlpha(0.7f);
        this.descView.setGravity(Gravity.CENTER);
        this.descView.setIncludeFontPadding(false);
        this.descView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 153)));
        this.scoreLayout = new LinearLayout(context);
        this.scoreLayout.setOrientation(HORIZONTAL);
        this.scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.scoreParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.scoreParams.topMargin = DensityUtils.dip2px(context, 10.0f);
        this.scoreLayout.setLayoutParams(this.scoreParams);
        this.ratingBar = new RatingBarView(context);
        // Dividers between the rating, the download count and the app size
        View view = new View(context);
        View view2 = new View(context);
        // Both dividers share this one params object (1dp wide, 8dp tall, 8dp margin on each
        // side), so a change to it affects both dividers.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0f), DensityUtils.dip2px(context, 8.0f));
        layoutParams.leftMargin = DensityUtils.dip2px(context, 8.0f);
        layoutParams.rightMargin = DensityUtils.dip2px(context, 8.0f);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 137)));
        view2.setLayoutParams(layoutParams);
        view2.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 50)));
        this.downloadCountView = new TextView(context);
        this.downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15.0f));
        this.downloadCountView.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 85)));
        // The drawable is optional. If loading returns null, the download count is shown without a
        // trailing icon.
        Drawable drawable = BitmapLoader.loadDrawable(context, StringDecoder.decode(new byte[]{}, 158));
        if (drawable != null) {
            // The drawable's minimum width and intrinsic height are passed through dip2px as if
            // they were dp values. For example, a minimum width of 10 becomes 30px on a density-3
            // screen.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()), DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            this.downloadCountView.setCompoundDrawables(null, null, drawable, null);
            this.downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4.0f));
        }
        this.appSizeView = new TextView(context);
        this.appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15.0f));
        this.appSizeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 129)));
        // Row order is rating bar, divider, download count, divider, app size.
        this.scoreLayout.addView(this.ratingBar);
        this.scoreLayout.addView(view);
        this.scoreLayout.addView(this.downloadCountView);
        this.scoreLayout.addView(view2);
        this.scoreLayout.addView(this.appSizeView);
        this.buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 200.0f), DensityUtils.dip2px(context, 41.0f));
        this.buttonParams.topMargin = DensityUtils.dip2px(context, 20.0f);
        addView(this.iconView);
        addView(this.titleView);
        addView(this.descView);
        addTipView();
        addView(this.scoreLayout);
    }

    private void addTipView() {
        this.tipView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Gravity 17 is Gravity.CENTER, which centers the tip horizontally within the vertical
        // layout.
        layoutParams.gravity = 17;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10.0f);
        this.tipView.setLayoutParams(layoutParams);
        this.tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        this.tipView.setLines(1);
        this.tipView.setEllipsize(TextUtils.TruncateAt.END);
        this.tipView.setTypeface(Typeface.DEFAULT_BOLD);
        this.tipView.setPadding(DensityUtils.dip2px(getContext(), 10.0f), 0, DensityUtils.dip2px(getContext(), 10.0f), 0);
        // The tip starts GONE, so it takes no space until setTipText is called.
        this.tipView.setVisibility(View.GONE);
        addView(this.tipView, layoutParams);
    }

    public void setDefaultDesc() {
        // Builds the default description by joining four strings through StringUtil.concat.
        this.descView.setText(StringUtil.concat(StringDecryptor.decrypt(new byte[]{}, 231), StringDecryptor.decrypt(new byte[]{}, 249), StringDecryptor.decrypt(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 13)));
    }

    /**
     * Exposes the description view so callers can style it directly.
     */
    public TextView getDescView() {
        return this.descView;
    }

    /**
     * Exposes the title view for direct styling by callers.
     */
    public TextView getTvTitle() {
        return this.titleView;
    }

    /**
     * The value is divided by 1024 with integer division, which truncates the result, and then a
     * suffix is appended. For example, 5,000,000 becomes 4882 followed by the suffix. If anything
     * throws, the exception is swallowed and the previous text stays.
     */
    public void setAppSize(long j) {
        try {
            this.appSizeView.setText((j / 1024) + StringDecoder.decode(new byte[]{}, 157));
        } catch (Exception e) {
        }
    }

    public void setDesc(String str) {
        this.descView.setText(str);
    }

    public void setDownloadCount(String str) {
        this.downloadCountView.setText(str);
    }

    public void setIcon(Bitmap bitmap) {
        this.iconView.setImageBitmap(bitmap);
    }

    /**
     * A null listener, or a missing icon view, makes this a no-op that leaves any earlier listener
     * in place. The wrapper passes the view and the click event through unchanged.
     */
    public void setIconClick(final AdWidgetClickListener adWidgetClickListener) {
        if (adWidgetClickListener != null && this.iconView != null) {
            this.iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onAdClick(View view, AdClickEvent adClickEvent) {
                    adWidgetClickListener.onAdClick(view, adClickEvent);
                }
            });
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the row keeps its height and the views above it
     * do not shift.
     */
    public void setScoreVisible(boolean visible) {
        if (visible) {
            this.scoreLayout.setVisibility(View.VISIBLE);
        } else {
            this.scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Forwards the value to the rating bar unchanged.
     */
    public void setScore(float f) {
        this.ratingBar.setRating(f);
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }

    /**
     * Showing the tip removes the description from the layout. Nothing in this class makes the
     * description visible again; setDesc only changes its text.
     */
    public void setTipText(SpannableStringBuilder spannableStringBuilder) {
        this.tipView.setText(spannableStringBuilder);
        this.tipView.setVisibility(View.VISIBLE);
        this.descView.setVisibility(View.GONE);
    }

    /**
     * Hands the byte data and file to the icon view's own image loading.
     */
    public void setIconFromFile(byte[] bArr, File file) {
        this.iconView.loadImage(bArr, file);
    }

    /**
     * Behaves like setScoreVisible(false): the row is hidden but keeps its space.
     */
    public void hideScoreLayout() {
        this.scoreLayout.setVisibility(View.INVISIBLE);
    }
}
