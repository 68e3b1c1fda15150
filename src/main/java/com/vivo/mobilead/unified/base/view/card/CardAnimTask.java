package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;

/**
 * Slides the panel of a card in; posted on the card once it is laid out.
 */
public class CardAnimTask implements Runnable {
    public final Context context;
    public final SlideCardView owner;

    public CardAnimTask(Context context, SlideCardView owner) {
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void run() {
        new SlideInAnimStarter(this).run();
    }
}
