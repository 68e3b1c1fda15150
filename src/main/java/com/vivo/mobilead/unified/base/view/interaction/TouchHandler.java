package com.vivo.mobilead.unified.base.view.interaction;

import android.util.Pair;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.MaterialInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the finger over an interactive layer and scores the slide: the score is the distance,
 * in dp, from where the touch went down to where it is now.
 */
public class TouchHandler {
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private final float density;
    /** least score that counts as a slide */
    private final double minScore;

    public TouchHandler(float density, double minScore) {
        this.density = density <= 0 ? 1 : density;
        this.minScore = minScore;
    }

    public void reset() {
        points.clear();
    }

    public void onTouchPosition(Pair<Float, Float> position) {
        if (position != null) {
            points.add(position);
        }
    }

    public double getScore(AdInfo adInfo) {
        if (points.size() < 2) {
            return 0;
        }
        Pair<Float, Float> first = points.get(0);
        Pair<Float, Float> last = points.get(points.size() - 1);
        double dx = last.first - first.first;
        double dy = last.second - first.second;
        return Math.sqrt(dx * dx + dy * dy) / density;
    }

    public boolean isScoreValid(double score) {
        return score >= minScore;
    }

    /** the slide as a share of the layer's material width */
    public double getRatio(AdInfo adInfo) {
        MaterialInfo material = adInfo != null ? adInfo.getMaterialInfo() : null;
        if (material == null || material.getWidth() <= 0) {
            return 0;
        }
        return getScore(adInfo) * density / material.getWidth();
    }

    /** whether the slide stayed within the layer (less than its whole width) */
    public boolean isScoreBelow(double ratio) {
        return ratio < 1;
    }
}
