/*
 * A TextView subclass in which every constructor also builds a second TextView from the same
 * context, attributes and style, then calls init with those attributes. It keeps that second view
 * in a private field, together with an outline colour and a stroke width. Layout params,
 * measuring, layout and drawing are handled by native overrides, which can use both views.
 */
package com.widget.outline;

import android.content.Context;
import android.graphics.Canvas;
import android.support.util._5ligu;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class OutlineTextView extends TextView {

    private TextView outlineTextView;
    /**
     * An ARGB colour int: alpha 0xff makes it fully opaque, and the other channels are zero, which
     * gives black.
     */
    private int mOutlineTextColor = 0xff000000;
    /**
     * Defaults to 10; the units are not shown here.
     */
    private int mOutLineStrokeWidth = 10;

    static {
        _5ligu.classes2Init0(343);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The second view is built before init runs, so init can already reach it, and it gets the
        // same attrs and defStyle as this view.
        outlineTextView = new TextView(context, attrs, defStyle);
        init(attrs);
    }

    public OutlineTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        // With no attributes, init receives null and must cope with it.
        init(null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        init(attrs);
    }

    public native void init(AttributeSet attrs);

    @Override
    public native void setLayoutParams(ViewGroup.LayoutParams params);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public native void onLayout(boolean changed, int left, int top, int right, int bottom);

    @Override
    public native void onDraw(Canvas canvas);

}
