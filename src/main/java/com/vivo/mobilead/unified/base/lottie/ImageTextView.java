/*
 * Shows an image with a text label laid over it, clipped to a rounded rectangle when any corner
 * radius is set. A NativeImageImp and a TextView both fill the frame, and the text is added second
 * so it draws on top. Most setters pass straight to one of the two children. The IView methods let
 * the virtual view framework measure and place this view by delegating to the standard View
 * measure and layout calls.
 */
package com.vivo.mobilead.unified.base.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.advv.vaf.virtualview.view.image.NativeImageImp;
import com.vivo.mobilead.util.VOpenLog;

import java.io.File;

import app.crypto.codec.StringDecoder;

public class ImageTextView extends FrameLayout implements IView {

    /**
     * These are the corner radii used by draw, in canvas units. When all four are zero, no clip is
     * applied. The setters only store the values, so a change shows up on the next draw.
     */
    private int borderTopLeftRadius = 0;
    private int borderTopRightRadius = 0;
    private int borderBottomLeftRadius = 0;
    private int borderBottomRightRadius = 0;
    /**
     * The path and rect are reused across draws and rebuilt from the current size each time, so no
     * new objects are made per frame.
     */
    private Path path = new Path();
    private RectF rect = new RectF();
    private NativeImageImp image;
    private TextView text;

    public ImageTextView(Context context) {
        super(context);
        image = new NativeImageImp(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(image, params);
        // FIT_XY stretches the bitmap over the whole frame. setScaleType can replace it later.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        text = new TextView(context);
        // A transparent label background lets the image show through behind the text.
        text.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        tvParams.gravity=Gravity.CENTER;
        addView(text, tvParams);
        // A FrameLayout is flagged by default to skip its own draw pass. Clearing that flag makes
        // sure the overridden draw runs and applies the corner clip.
        setWillNotDraw(false);
    }

    /**
     * 直接替换bitmap
     */
    public void setPicBg(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void decodeImage(byte[] imageData, File file) {
        image.decode2Src(imageData, file);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        // The framework calls this to place the view at the given parent coordinates.
        layout(l, t, r, b);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // With no radius set, drawing goes straight to the default path and no clip is built.
            if (borderTopLeftRadius == 0 && borderTopRightRadius == 0 &&
                    borderBottomLeftRadius == 0 && borderBottomRightRadius == 0) {
                super.draw(canvas);
                return;
            }

            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            path.reset();
            // addRoundRect takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left. Because each corner repeats its value in both slots,
            // every corner gets a circular arc. For example, a top-left radius of 12 fills the
            // first two slots with 12 and 12.
            float[] innerR = new float[]{borderTopLeftRadius, borderTopLeftRadius,
                    borderTopRightRadius, borderTopRightRadius,
                    borderBottomRightRadius, borderBottomRightRadius,
                    borderBottomLeftRadius, borderBottomLeftRadius};
            path.addRoundRect(rect, innerR, Path.Direction.CCW);
            canvas.save();
            // Everything that super.draw paints, including both children, is cut to the rounded
            // shape, which spans the measured width and height.
            canvas.clipPath(path);
            super.draw(canvas);
        } catch (Exception e) {
            // A failure anywhere above is logged and not rethrown. If it happens before
            // super.draw, nothing of this view is painted for that frame. Appending an empty
            // string turns a null message into the text "null".
            VOpenLog.w(StringDecoder.decode(new byte[]{}, 8), e.getMessage()+"");
        }
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        // The com-prefixed methods only forward to the matching View methods, so the framework
        // sees this view's ordinary measure results.
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBorderBottomLeftRadius(int borderBottomLeftRadius) {
        this.borderBottomLeftRadius = borderBottomLeftRadius;
    }

    public void setBorderBottomRightRadius(int borderBottomRightRadius) {
        this.borderBottomRightRadius = borderBottomRightRadius;
    }

    public void setBorderTopLeftRadius(int borderTopLeftRadius) {
        this.borderTopLeftRadius = borderTopLeftRadius;
    }

    public void setBorderTopRightRadius(int borderTopRightRadius) {
        this.borderTopRightRadius = borderTopRightRadius;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // This replaces the FIT_XY scale type set in the constructor.
        image.setScaleType(scaleType);
    }

    public void setText(CharSequence content){
        // The text setters from here down act only on the label and never on the image.
        text.setText(content);
    }

    public void setTvBg(int color){
        // The label fills the whole frame, so an opaque color here covers the entire image.
        text.setBackgroundColor(color);
    }

    public void setTextColor(int color){
        text.setTextColor(color);
    }

    public void setTextSize(int type,float textSize){
        // type is a TypedValue unit such as sp or px, passed on as TextView expects.
        text.setTextSize(type,textSize);
    }

    public void setTypeface(Typeface typeface,int i){
        text.setTypeface(typeface,i);
    }
    public void setLines(int lines){
        text.setLines(lines);
    }
    public void setMaxLines(int maxlines){
        text.setLines(maxlines);
    }
    public void setMaxEms(int maxEms){
        text.setMaxEms(maxEms);
    }
    public void setMaxHeight(int maxPixels){
        text.setMaxHeight(maxPixels);
    }
    public void setEllipsize(TextUtils.TruncateAt at){
        text.setEllipsize(at);
    }
    public void setLineSpacing(float increment, float multiplier){
        text.setLineSpacing(increment,multiplier);
    }
    public void setMaxWidth(int maxPixels){
        text.setMaxWidth(maxPixels);
    }
    public void setGravity(int gravity){
        text.setGravity(gravity);
    }
    public void setPaintFlags(int flags){
        text.setPaintFlags(flags);
    }

}
