/*
 * Inspects an Android view and its chain of ViewGroup ancestors to report visibility, alpha as a
 * percentage, screen coordinates and which later-drawn views intersect it, and checks an ad
 * model's clicked percent against a limit. The walks climb getParent() only while it is a
 * ViewGroup, so they end at the view root. The overlap methods feed intersecting siblings to the
 * position formatters, which join numbers with decoded separators. An alpha of exactly zero is
 * reported as 100.
 */
package com.vivo.mobilead.util.view;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdSettings;
import com.vivo.mobilead.model.AdClickEvent;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewUtils {

    /**
     * Returns false only when both arguments are non-null, the limit is not -1, settings exist and
     * are not unlimited, and the clicked percent has reached the limit; e.g. limit 30 with 30
     * gives false, 29 gives true.
     */
    public static boolean checkShowLimit(AdModel adModel, AdClickEvent adClickEvent) {
        if (adModel != null && adClickEvent != null && adClickEvent.clickedPercentLimit != -1) {

            AdSettings adSettings = adModel.getAdSettings();
            if (adSettings == null || adSettings.isUnlimited()) {
                return true;
            }

            int clickedPercent = adSettings.getClickedPercent();
            if (clickedPercent >= adClickEvent.clickedPercentLimit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from the given view's own summary, then appends a separator, class name, decoded
     * marker and alpha percent for each ancestor; a null or non-VISIBLE view yields an empty
     * string.
     */
    public static String getViewHierarchy(View root) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String rootInfo = getViewSummary(root);
        sb.append(rootInfo);

        View currentView = root;
        while (currentView.getParent() instanceof ViewGroup) {
            currentView = (ViewGroup) currentView.getParent();

            sb.append(StringDecoder.decode(new byte[]{9}, 50));

            // The int cast truncates, e.g. alpha 0.999 gives 99.
            String currentInfo = currentView.getClass().getSimpleName()
                    + StringDecoder.decode(new byte[]{37}, 31)
                    + (int) ((currentView.getAlpha() == 0 ? 1 : currentView.getAlpha()) * 100);

            sb.append(currentInfo);
        }

        return sb.toString();
    }

    /**
     * Lowest alpha of the target and its ancestors as a percentage, e.g. 1.0 under parents 0.8 and
     * 0.6 gives 60; -1 for a null target or any exception.
     */
    public static int getMinParentAlpha(View target) {
        if (target == null) {
            return -1;
        }

        float minValue;
        try {
            float selfAlpha = target.getAlpha() == 0 ? 1 : target.getAlpha();
            minValue = selfAlpha;

            View currentView = target;
            while (currentView.getParent() instanceof ViewGroup) {
                currentView = (ViewGroup) currentView.getParent();

                float parentAlpha = currentView.getAlpha();
                if (parentAlpha < minValue) {
                    minValue = parentAlpha;
                }
            }
        } catch (Exception e) {
            return -1;
        }

        return (int) (minValue * 100);
    }

    /**
     * Own alpha only, ancestors ignored; -1 marks a null or non-VISIBLE view.
     */
    public static int getAlphaPercent(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }

        return (int) ((view.getAlpha() == 0 ? 1 : view.getAlpha()) * 100);
    }

    /**
     * Returns position objects for intersecting views, an empty array when none intersect, or null
     * when the target is null, not VISIBLE, has no visible area, or an ancestor is not VISIBLE.
     */
    public static JSONArray getOverlappingViews(View target) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return null;
        }

        // This first call only tests for visible area; the second fills the rectangle actually
        // compared.
        if (!target.getGlobalVisibleRect(new Rect())) {
            return null;
        }

        Rect targetRect = new Rect();
        target.getGlobalVisibleRect(targetRect);
        makeRectPositive(targetRect);

        JSONArray results = new JSONArray();
        ViewGroup current;
        View currentChild = target;

        while (currentChild.getParent() instanceof ViewGroup) {
            current = (ViewGroup) currentChild.getParent();

            if (current.getVisibility() != View.VISIBLE) {
                return null;
            }

            // Only children after the current branch are scanned, as later children are drawn
            // above it by default; an absent branch gives the child count, so nothing is scanned.
            // Moving up then checks the ancestor's own later siblings.
            int startIndex = indexOfChild(currentChild, current);
            for (int i = startIndex + 1; i < current.getChildCount(); i++) {
                View sibling = current.getChildAt(i);

                Rect siblingRect = new Rect();
                sibling.getGlobalVisibleRect(siblingRect);
                makeRectPositive(siblingRect);

                if (Rect.intersects(targetRect, siblingRect)) {
                    // Non-VISIBLE siblings yield null and are dropped even when they intersect.
                    JSONObject entry = getViewPositionJson(sibling);
                    if (entry != null) {
                        results.put(entry);
                    }
                }
            }

            currentChild = current;
        }

        return results;
    }

    /**
     * One-key object mapping the simple class name to the coordinate string; null for a
     * non-VISIBLE view or a JSON failure.
     */
    private static JSONObject getViewPositionJson(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }

        int[] leftTop = new int[2];
        view.getLocationOnScreen(leftTop);

        int viewLeft = leftTop[0];
        int viewTop = leftTop[1];
        // Origin (10, 20) with size 100x50 gives right 110 and bottom 70.
        int viewRight = viewLeft + view.getWidth();
        int viewBottom = viewTop + view.getHeight();

        String viewPosition = viewLeft + StringDecryptor.decryptString(new byte[]{}, 250)
                + viewTop + StringDecryptor.decryptString(new byte[]{}, 11)
                + viewRight + StringDecryptor.decryptString(new byte[]{}, 210)
                + viewBottom;

        try {
            JSONObject entry = new JSONObject();
            entry.put(view.getClass().getSimpleName(), viewPosition);
            return entry;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Left, top, right and bottom screen coordinates joined by decoded separators, or empty for a
     * null or non-VISIBLE view.
     */
    public static String getViewPosition(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }

        int[] leftTop = new int[2];
        view.getLocationOnScreen(leftTop);

        int viewLeft = leftTop[0];
        int viewTop = leftTop[1];
        int viewRight = viewLeft + view.getWidth();
        int viewBottom = viewTop + view.getHeight();

        return viewLeft + StringDecryptor.decryptString(new byte[]{}, 250)
                + viewTop + StringDecoder.decode(new byte[]{126}, 82)
                + viewRight + StringDecoder.decode(new byte[]{-26}, 202)
                + viewBottom;
    }

    /**
     * A decoded separator goes only between kept names; empty descriptions, from non-VISIBLE
     * siblings, are skipped, and a null list gives an empty string.
     */
    public static String getOverlappingViewNames(View target) {
        List<String> overlappingNames = collectOverlappingViews(target);
        if (overlappingNames == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        int count = 0;
        for (String name : overlappingNames) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (count > 0) {
                result.append(StringDecoder.decode(new byte[]{-62}, 249));
            }
            result.append(name);
            count++;
        }

        return result.toString();
    }

    private static String describeView(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }

        int[] leftTop = new int[2];
        view.getLocationOnScreen(leftTop);

        int viewLeft = leftTop[0];
        int viewTop = leftTop[1];
        int viewRight = viewLeft + view.getWidth();
        int viewBottom = viewTop + view.getHeight();

        return view.getClass().getSimpleName()
                + StringDecoder.decode(new byte[]{24}, 34)
                + viewLeft + StringDecoder.decode(new byte[]{-110}, 190)
                + viewTop + StringDecryptor.decryptString(new byte[]{}, 154)
                + viewRight + StringDecryptor.decryptString(new byte[]{}, 190)
                + viewBottom;
    }

    /**
     * Same walk and null cases as getOverlappingViews, but non-VISIBLE intersecting siblings add
     * an empty string here.
     */
    private static List<String> collectOverlappingViews(View target) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return null;
        }

        if (!target.getGlobalVisibleRect(new Rect())) {
            return null;
        }

        Rect targetRect = new Rect();
        target.getGlobalVisibleRect(targetRect);
        makeRectPositive(targetRect);

        List<String> names = new ArrayList<>();
        ViewGroup current;
        View currentChild = target;

        while (currentChild.getParent() instanceof ViewGroup) {
            current = (ViewGroup) currentChild.getParent();

            if (current.getVisibility() != View.VISIBLE) {
                return null;
            }

            int startIndex = indexOfChild(currentChild, current);
            for (int i = startIndex + 1; i < current.getChildCount(); i++) {
                View sibling = current.getChildAt(i);

                Rect siblingRect = new Rect();
                sibling.getGlobalVisibleRect(siblingRect);
                makeRectPositive(siblingRect);

                if (Rect.intersects(targetRect, siblingRect)) {
                    names.add(describeView(sibling));
                }
            }

            currentChild = current;
        }

        return names;
    }

    /**
     * Returns the first non-VISIBLE value found from the target upward, or VISIBLE when the whole
     * chain is visible; a null target counts as GONE.
     */
    public static int getEffectiveVisibility(View target) {
        if (target == null) {
            return View.GONE;
        }

        int value = target.getVisibility();
        View current = target;
        if (value != View.VISIBLE) {
            return target.getVisibility();
        }

        while (current.getParent() instanceof ViewGroup) {
            current = (ViewGroup) current.getParent();
            value = current.getVisibility();
            if (value != View.VISIBLE) {
                return value;
            }
        }

        return View.VISIBLE;
    }

    /**
     * True only when the target and every ViewGroup ancestor are VISIBLE.
     */
    public static boolean isVisibleInHierarchy(View target) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }

        View current = target;
        while (current.getParent() instanceof ViewGroup) {
            current = (ViewGroup) current.getParent();
            if (current.getVisibility() != View.VISIBLE) {
                return false;
            }
        }

        return true;
    }

    private static String getViewSummary(View view) {
        if (view == null) {
            return "";
        }

        String label = view.getClass().getSimpleName()
                + StringDecoder.decode(new byte[]{127}, 69)
                + (int) ((view.getAlpha() == 0 ? 1 : view.getAlpha()) * 100);

        return label;
    }

    /**
     * Each edge becomes its absolute value, e.g. left -30 becomes 30; a null rect is ignored.
     */
    private static void makeRectPositive(Rect rect) {
        if (rect == null) {
            return;
        }

        rect.set(Math.abs(rect.left), Math.abs(rect.top), Math.abs(rect.right), Math.abs(rect.bottom));
    }

    /**
     * Search by reference; returns the child count when the child is absent.
     */
    private static int indexOfChild(View child, ViewGroup parent) {
        int index = 0;
        while (index < parent.getChildCount() && parent.getChildAt(index) != child) {
            index++;
        }
        return index;
    }
}
