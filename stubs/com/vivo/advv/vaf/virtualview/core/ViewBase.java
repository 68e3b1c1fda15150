// Stand-in for the view-template engine the ads render with (com.vivo.advv, a renamed copy of an
// outside library, not served as a jar): only the members the ad views call.
package com.vivo.advv.vaf.virtualview.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * Keeps the context and cache it is built with; getNativeView gives null here, so visibility,
 * measured sizes and background reach a real view only in a subclass that supplies one, every
 * setAttribute variant answers false, and rp2px scales through the context's ViewManager or, with
 * no context, returns the value unscaled.
 */
public class ViewBase {
    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache cache);
    }

    protected final VafContext mContext;
    protected final ViewCache mViewCache;
    protected float mScaleFactor = 1f;
    protected String mName;
    protected String mActionParam;
    protected boolean mAutoDL;
    protected boolean mClickable;
    protected int mVisibility;
    protected Paint mShaderPaint;

    public ViewBase(VafContext context, ViewCache cache) {
        this.mContext = context;
        this.mViewCache = cache;
    }

    public View getNativeView() {
        return null;
    }

    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setAttribute(int key, String value) {
        return false;
    }

    public boolean setPXAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    public void onParseValueFinished(float scaleFactor) {
        this.mScaleFactor = scaleFactor;
    }

    public int rp2px(int rp) {
        return mContext != null ? mContext.getViewManager().rp2px(rp) : rp;
    }

    public int rp2px(float rp) {
        return mContext != null ? mContext.getViewManager().rp2px(rp) : (int) rp;
    }

    public String getActionParam() {
        return mActionParam;
    }

    public boolean isAutoDL() {
        return mAutoDL;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public String getName() {
        return mName;
    }

    /** this view when it has the name (the stand-in builds no tree of children), else null */
    public ViewBase findViewBaseByName(String name) {
        if (name == null) {
            return null;
        }
        return name.equals(mName) ? this : null;
    }

    /** 0 visible, 1 invisible, 2 gone */
    public void setVisibility(int visibility) {
        mVisibility = visibility;
        View view = getNativeView();
        if (view != null) {
            view.setVisibility(visibility == 0 ? View.VISIBLE : visibility == 1 ? View.INVISIBLE : View.GONE);
        }
    }

    public int getVisibility() {
        return mVisibility;
    }

    public int getComMeasuredWidth() {
        View view = getNativeView();
        return view != null ? view.getMeasuredWidth() : 0;
    }

    public int getComMeasuredHeight() {
        View view = getNativeView();
        return view != null ? view.getMeasuredHeight() : 0;
    }

    public void setShaderPaint(Paint paint) {
        this.mShaderPaint = paint;
    }

    public void setBackgroundImg(Bitmap bitmap) {
        View view = getNativeView();
        if (view != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
