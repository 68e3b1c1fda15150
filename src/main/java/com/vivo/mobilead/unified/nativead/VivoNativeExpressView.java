package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * The view of a native express ad handed to the media.
 */
public class VivoNativeExpressView extends FrameLayout {
    protected MediaListener mediaListener;
    private final IBidding bidding;

    /** a view showing the given content (may be null) for the ad that bids through bidding (may be null) */
    public VivoNativeExpressView(Context context, View content, IBidding bidding) {
        super(context);
        this.bidding = bidding;
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** the price of the ad behind this view, or -1 when it does not bid */
    public int getPrice() {
        return bidding != null ? bidding.getPrice() : -1;
    }

    public void destroy() {
        removeAllViews();
    }
}
