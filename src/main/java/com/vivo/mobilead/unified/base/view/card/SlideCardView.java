package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card whose panel slides in when it is shown.
 */
public class SlideCardView extends FrameLayout {
    private View panel;

    public SlideCardView(Context context) {
        super(context);
    }

    public static View getPanel(SlideCardView owner) {
        return owner.panel;
    }

    /** the panel that slides in, added to the card */
    public void setPanel(View panel) {
        if (this.panel != null) {
            removeView(this.panel);
        }
        this.panel = panel;
        if (panel != null) {
            addView(panel);
        }
    }

    /** starts the slide-in once the card is laid out */
    public void startSlideIn() {
        post(new CardAnimTask(getContext(), this));
    }
}
