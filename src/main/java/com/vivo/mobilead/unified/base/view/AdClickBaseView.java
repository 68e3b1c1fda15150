package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdCloseView;
import com.vivo.mobilead.util.ButtonUtil;

/**
 * The ad's action button: its text follows the ad and the download state, and its clicks,
 * with their coordinates, go to the widget listener.
 */
public class AdClickBaseView extends AdCloseView {
    private static final float DEFAULT_TEXT_SIZE_DP = 14f;
    private static final float LARGE_TEXT_SIZE_DP = 16f;

    /** when the touch that makes the current click went down */
    protected long clickStartInfo;
    private long clickStartTime;
    private boolean scrollClickEnable = true;
    private boolean largeStyle;
    private float downX;
    private float downY;
    private boolean moved;
    protected AdModel adModel;
    protected int scene;

    public AdClickBaseView(Context context) {
        this(context, null);
    }

    public AdClickBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdClickBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine();
        applyDefaultStyle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                clickStartInfo = event.getDownTime();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved && !scrollClickEnable) {
                    // a slide over the button is no click here
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.onTouchEvent(cancel);
                    cancel.recycle();
                    return handled;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** keeps when the click being handled started */
    protected void notifyClickStart(long startInfo) {
        this.clickStartTime = startInfo;
    }

    /** whether a slide over the button counts as a click */
    public void setScrollClcikEnable(boolean enable) {
        this.scrollClickEnable = enable;
    }

    public void useLargeStyle() {
        largeStyle = true;
        updateStyle();
    }

    public void useDefaultStyle() {
        largeStyle = false;
        updateStyle();
    }

    public void applyDefaultStyle() {
        largeStyle = false;
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.BLUE);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics()));
        setBackground(background);
        updateStyle();
    }

    /** back to the default style, before a new ad is shown */
    public void reset() {
        clickStartInfo = 0;
        clickStartTime = 0;
        moved = false;
        applyDefaultStyle();
    }

    public void updateStyle() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeStyle ? LARGE_TEXT_SIZE_DP : DEFAULT_TEXT_SIZE_DP);
    }

    /** shows the action text of the ad */
    public void setText(AdModel adModel) {
        this.adModel = adModel;
        if (adModel != null) {
            setText(ButtonUtil.getButtonText(getContext(), adModel));
        }
    }

    public void bindAd(AdModel adModel, int scene) {
        this.scene = scene;
        setText(adModel);
    }

    /** shows the download or install state of the ad's app */
    public void setInstallText(String text) {
        setText(text);
    }
}
