package com.vivo.mobilead.unified.base.view.floating;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.appcard.ContainerCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Runs once a second while a FloatLayerView polls: counts the seconds and, on the main thread,
 * asks the view for the layer due at that time and shows it.
 */
public class LayerPollTask extends SafeRunnable {
    private final FloatLayerView owner;
    private final View contentView;
    private final boolean hasPageContent;
    private long seconds = -1;

    public LayerPollTask(FloatLayerView owner, View contentView, boolean hasPageContent, ContainerCallback callback) {
        this.owner = owner;
        this.contentView = contentView;
        this.hasPageContent = hasPageContent;
    }

    @Override
    public void safelyRun() {
        final long time = ++seconds;
        owner.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                View layer = owner.obtainLayer(time, owner.getPageType(), contentView, hasPageContent);
                if (layer != null && layer.getParent() == null) {
                    owner.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }
}
