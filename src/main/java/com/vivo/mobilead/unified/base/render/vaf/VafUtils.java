/*
 * Provides stateless helpers for template-rendered ads. They turn margin strings and framework
 * units into pixels, read a value out of a view's JSON action parameter, and size express ads
 * against the screen width. parseMargin relies on toPx, and getWidthRatio relies on
 * getExpressSizes.
 */
package com.vivo.mobilead.unified.base.render.vaf;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.MaterialInfo;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

public final class VafUtils {

    /**
     * Returns margins as left, top, right and bottom, in that order. It reads them from a trimmed
     * string that must begin and end with decoded marks and split into exactly four parts. Null
     * input, missing marks, a wrong part count or any unparsable part all give null, and the mark
     * and count failures are also logged.
     */
    public static MaterialInfo parseMargin(VafContext ctx, String value) {
        if (value != null) {
            String text = value.trim();
            if (text.startsWith(StringDecoder.decode(new byte[]{}, 236)) && text.endsWith(StringDecryptor.decode(new byte[]{}, 212))) {
                text = text.substring(1, text.length() - 1);
                String[] units = text.split(StringDecoder.decode(new byte[]{}, 78));
                if (units.length == 4) {
                    float[] points = new float[units.length];
                    int j = 0;
                    for (; j < points.length; j++) {
                        try {
                            // Each part picks its unit by suffix. One suffix keeps the number as
                            // it is, another converts it through toPx, and a bare number is
                            // treated as dp. Both suffixed forms drop their last two characters
                            // before parsing.
                            if (units[j].endsWith(StringDecoder.decode(new byte[]{}, 51))) {
                                points[j] = Float.parseFloat(units[j].substring(0, units[j].length() - 2));
                            } else if (units[j].endsWith(StringDecoder.decode(new byte[]{}, 14))) {
                                points[j] = toPx(ctx, Float.parseFloat(units[j].substring(0, units[j].length() - 2)));
                            } else {
                                points[j] = Utils.dp2px(Float.parseFloat(units[j]));
                            }
                        } catch (Exception e) {
                            // A bad part ends the loop early and leaves j below 4, so no margin is
                            // built.
                            break;
                        }
                    }
                    if (j == units.length) {
                        MaterialInfo mi = new MaterialInfo();
                        mi.setLeft(points[0]);
                        mi.setTop(points[1]);
                        mi.setRight(points[2]);
                        mi.setBottom(points[3]);
                        return mi;
                    }
                } else {
                    VVLog.e(StringDecoder.decode(new byte[]{}, 200), StringDecryptor.decode(new byte[]{}, 86) + units.length);
                }
            } else {
                VVLog.e(StringDecryptor.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 191));
            }
        }
        return null;
    }

    /**
     * Converts a value in the framework's units to pixels through the ViewManager. Without a
     * context or a manager it only truncates, so 12.7 becomes 12.
     */
    public static int toPx(VafContext mVafContext, double value) {
        if (mVafContext == null) {
            return (int) value;
        }
        ViewManager m = mVafContext.getViewManager();
        if (m != null) {
            return m.rp2px(value);
        }
        return (int) value;
    }

    /**
     * Reads one decoded key from the action parameter parsed as JSON. A null view, an empty
     * parameter or invalid JSON all give an empty string.
     */
    public static String getActionValue(ViewBase view) {
        if (view == null) {
            return "";
        }
        String actionParam = view.getActionParam();
        if (TextUtils.isEmpty(actionParam) || com.vivo.advv.TextUtils.isEmpty(actionParam)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(actionParam);
            return JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 232), json);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取模版大小
     */
    public static int[] getExpressSizes(int templeteType) {
        // Each array is a width and height pair, and getWidthRatio uses its width as the smallest
        // allowed express width. Types 5 and 6 and any unlisted type share 240 by 210, while types
        // 3 and 4 share 240 by 100. A new array is built on every call.
        int[] size = new int[]{240, 210};
        switch (templeteType) {
            case 1:
                size = new int[]{240, 173};
                break;
            case 2:
                size = new int[]{240, 125};
                break;
            case 3:
                size = new int[]{240, 100};
                break;
            case 4:
                size = new int[]{240, 100};
                break;
            case 5:
                size = new int[]{240, 210};
                break;
            case 6:
                size = new int[]{240, 210};
                break;
            case 7:
                size = new int[]{131, 292};
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * Gives the fraction of the screen width, in dp, that an express ad takes. The width is 360
     * unless adParams sets a value other than -1. It is then capped at the screen width, or else
     * raised to the template minimum. The cap is checked first, so a screen narrower than the
     * minimum still wins. For example, on a 392 dp screen with type 2, an unset width gives
     * 360/392, about 0.918, while a width of 100 is raised to 240 for about 0.612.
     */
    public static float getWidthRatio(AdParams adParams, Context context, int templeteType) {
        float widthRatio = 1.0f;
        if (adParams != null && context != null) {
            int width = DensityUtils.px2dip(context, ScreenUtils.getScreenWidth(context));
            // A zero screen width would make the division below meaningless, so the ratio stays at
            // 1.
            if (width == 0) {
                widthRatio = 1.0f;
            } else {
                int[] templeteSizes = getExpressSizes(templeteType);
                int expressWidth = 360;
                if (adParams != null && adParams.getNativeExpressWidth() != -1) {
                    expressWidth = adParams.getNativeExpressWidth();
                }
                if (expressWidth > width) {
                    expressWidth = width;
                } else if (expressWidth < templeteSizes[0]) {
                    expressWidth = templeteSizes[0];
                }
                widthRatio = (float) expressWidth / width;
            }
        }
        return widthRatio;
    }
}
