/*
 * Builds a set of overlay views once and moves them in and out of a caller's RelativeLayout. The
 * constructor creates a white full-screen mask, a full-size SmartH5WebView, a rounded text button
 * pinned top-right and a tag view pinned top-left. attachViews adds them in the order mask, web,
 * tag, button, so each one draws above the ones before it. The web panel starts its preload only
 * when it is newly added. detachViews removes all four views, and the other methods forward data,
 * callbacks and lifecycle calls to the web panel, tag and button.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.SeparatorView;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class OverlayViewManager {
    private String buttonText = StringDecryptor.decryptString(new byte[]{}, 205);
    /**
     * 遮罩
     */
    private View maskView;

    /**
     * web视图
     */
    private SmartH5WebView webPanel;

    /**
     * 角标
     */
    private SeparatorView tagView;

    /**
     * 文字按钮
     */
    private TextView textButton;

    public OverlayViewManager(Context context) {
        createViews(context);
    }

    private void createViews(Context context) {
        RelativeLayout.LayoutParams maskParams, webPanelParams, tagParams, buttonParams;

        //遮罩
        maskParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        maskView = new View(context);
        maskView.setBackgroundColor(Color.WHITE);
        maskView.setLayoutParams(maskParams);

        webPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webPanel = new SmartH5WebView(context);
        webPanel.setLayoutParams(webPanelParams);


        textButton = new TextView(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 53)));
        drawable.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[]{}, 225)));
        // The 12.67dp radius is about half the button's 25.33dp height, so the short ends are
        // fully rounded.
        drawable.setCornerRadius(DensityUtils.dp2px(context, 12.67f));
        textButton.setText(buttonText);
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textButton.setGravity(Gravity.CENTER);
        textButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 251)));
        textButton.setBackground(drawable);

        // The button is 54.67dp by 25.33dp, converted to pixels for this context's density.
        int buttonWidth = DensityUtils.dp2px(context, 54.67f);
        int buttonHeight = DensityUtils.dp2px(context, 25.33f);

        buttonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Orientation is read once here, so the right margin (20dp in portrait, 24.66dp otherwise)
        // does not change if the screen rotates later.
        int orientation = DensityUtils.getOrientation(context);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            buttonParams.rightMargin = DensityUtils.dp2px(context, 20);
        } else {
            buttonParams.rightMargin = DensityUtils.dp2px(context, 24.66f);
        }
        buttonParams.topMargin = DensityUtils.dip2px(context, 19.33f);
        textButton.setLayoutParams(buttonParams);

        //角标
        tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagView = new SeparatorView(context);
        // 角标背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 226)));
        gradientDrawable.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[]{}, 50)));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 3));
        tagView.setTagBackground(gradientDrawable);
        // Tag text is set to size 10 in white, drawn over the rounded 3dp tag background.
        tagView.setTextSizeAndColor(10, Color.WHITE);

        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagParams.leftMargin = DensityUtils.dip2px(context, 20);
        tagParams.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(tagParams);
    }

    /**
     * 返回webview是否加到布局上了
     */
    public boolean isWebViewAttached(RelativeLayout cpdLayout) {
        if (cpdLayout == null) {
            return false;
        }

        if (webPanel == null) {
            return false;
        }

        // Only direct children count, because indexOfChild returns -1 for views nested deeper or
        // absent.
        int i = cpdLayout.indexOfChild(webPanel);
        if (i >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public void showWebView() {
        if (webPanel != null) {
            webPanel.notifyVisibilityChanged(true);
        }
    }

    public void resumeWebView() {
        if (webPanel != null) {
            webPanel.resumeInteract();
        }
    }

    public void loadWebView(AdModel adModel, String sourceId, BackUrlInfo backUrlInfo, int adPosition, int source) {
        // The smart H5 flag is set before the data, so setData runs with that mode already on.
        webPanel.setSmartH5(true);
        webPanel.setData(adModel, sourceId, backUrlInfo, adPosition, source);
    }

    public void setFrom(int source) {
        if (webPanel != null) {
            webPanel.setFrom(source);
        }
    }

    /**
     * 这里的逻辑是这样的，这个类是根据传入的布局对象来进行布局View的填充
     */
    public void attachViews(RelativeLayout cpdLayout, boolean showButton) {
        if (cpdLayout == null) {
            return;
        }

        // Every add is guarded by indexOfChild, so calling this method repeatedly does not add a
        // view twice.
        if (cpdLayout.indexOfChild(maskView) < 0) {
            cpdLayout.addView(maskView);
        }

        if (cpdLayout.indexOfChild(webPanel) < 0) {
            cpdLayout.addView(webPanel);
            // The preload flag and load run only when the panel is newly added, so re-attaching
            // after detachViews preloads again.
            webPanel.setPreloadFlag(0);
            webPanel.loadPreload();
        }

        if (cpdLayout.indexOfChild(tagView) < 0) {
            cpdLayout.addView(tagView);
        }

        // The button's presence is brought in line with showButton on every call, adding or
        // removing it as needed.
        if (showButton) {
            if (cpdLayout.indexOfChild(textButton) < 0) {
                cpdLayout.addView(textButton);
            }
        } else {
            if (cpdLayout.indexOfChild(textButton) >= 0) {
                cpdLayout.removeView(textButton);
            }
        }
    }

    public void detachViews(RelativeLayout cpdLayout) {
        if (cpdLayout == null) {
            return;
        }

        // removeView does nothing for a view that is not a child, so this is harmless when nothing
        // is attached.
        cpdLayout.removeView(maskView);
        cpdLayout.removeView(webPanel);
        cpdLayout.removeView(tagView);
        cpdLayout.removeView(textButton);
    }

    public void setWebCallback(final WebCallback webCallback) {
        webPanel.setWebCallback(webCallback);
    }

    public void setTag(String tagUrl, String tagName, String desc) {
        if (tagView != null) {
            // The tag bitmap is read only from the disk cache, not fetched from the network.
            tagView.bindTag(DiskCache.getInstance().decodeBitmap(tagUrl), tagName, desc, false);
        }
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        if (textButton != null) {
            textButton.setOnClickListener(listener);
        }
    }

    /**
     * Only the web panel is destroyed; the views stay in the layout until detachViews is called.
     */
    public void destroy() {
        if (webPanel != null) {
            webPanel.destroy();
        }
    }
}
