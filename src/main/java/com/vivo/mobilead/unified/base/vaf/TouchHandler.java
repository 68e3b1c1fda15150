/*
 * Records raw screen points of one touch from ACTION_DOWN to ACTION_UP, and on release decides
 * between a slide click and a tap for the listener. Progress is the straight distance from the
 * first point to the last point, divided by the slide threshold, so only the endpoints count and
 * not the path between them. A release that neither completes the slide nor stays within TAP_SLOP
 * fires nothing. The setters must run before the release for their values to reach the listener.
 */
package com.vivo.mobilead.unified.base.vaf;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a slide over a template component's target view: the progress is the slid distance
 * over the slide threshold; a slide that reaches it is a slide click, a short touch a tap.
 */
public class TouchHandler implements View.OnTouchListener {
    /** largest move, in pixels, that still counts as a tap */
    private static final float TAP_SLOP = 24f;

    private final ViewBase viewBase;
    private final View target;
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private boolean autoDownload;
    private String actionValue;
    private int actionType;
    private float slideThreshold;
    private ClickListener clickListener;

    public TouchHandler(ViewBase viewBase, View target, AdModel adModel) {
        this.viewBase = viewBase;
        this.target = target;
    }

    public void reset() {
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {
        if (point != null) {
            points.add(point);
        }
    }

    /** the slid distance over the threshold; 0 without a threshold */
    public double getProgress() {
        // Fewer than two points, or a threshold of zero or below, gives 0 and avoids dividing by
        // zero, so with no threshold set no slide ever completes.
        if (points.size() < 2 || slideThreshold <= 0) {
            return 0;
        }
        Pair<Float, Float> first = points.get(0);
        Pair<Float, Float> last = points.get(points.size() - 1);
        double dx = last.first - first.first;
        double dy = last.second - first.second;
        // Example: first point (0, 0), last point (30, 40) and threshold 100 give 50 / 100 = 0.5.
        return Math.sqrt(dx * dx + dy * dy) / slideThreshold;
    }

    public boolean isSlideComplete(double progress) {
        return progress >= 1;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setSlideThreshold(float slideThreshold) {
        this.slideThreshold = slideThreshold;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Pair<Float, Float> point = new Pair<>(event.getRawX(), event.getRawY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears the points of the previous gesture, so each gesture is
                // measured from its own start.
                reset();
                addPoint(point);
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(point);
                break;
            case MotionEvent.ACTION_UP:
                addPoint(point);
                if (clickListener == null) {
                    break;
                }
                // The up point was just added, so the list is never empty here.
                Pair<Float, Float> first = points.get(0);
                double moved = Math.hypot(point.first - first.first, point.second - first.second);
                double progress = getProgress();
                if (isSlideComplete(progress)) {
                    // Action types 1 and 2 report close type 1, and every other type reports -1.
                    int closeType = actionType == 1 || actionType == 2 ? 1 : -1;
                    clickListener.onSlideClick(viewBase, autoDownload, actionValue, closeType, progress,
                            (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                } else if (moved <= TAP_SLOP) {
                    clickListener.onClick(viewBase, autoDownload, actionValue,
                            (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so after the down the following moves and the release keep
        // coming to this listener.
        return true;
    }
}
