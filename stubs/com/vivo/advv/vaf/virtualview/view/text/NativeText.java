// Stand-in for the view-template engine the ads render with (com.vivo.advv, a renamed copy of an
// outside library, not served as a jar): only the members the ad views call.
package com.vivo.advv.vaf.virtualview.view.text;

import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeText extends NativeViewBase {
    protected String mText;
    protected boolean mClick2;
    private final TextView mTextView;

    public NativeText(VafContext context, ViewCache cache) {
        super(context, cache);
        mTextView = new TextView(context.forViewConstruction());
        __mNative = mTextView;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
        mTextView.setText(text);
    }

    /** whether the text takes clicks as a second action area */
    public boolean isClick2() {
        return mClick2;
    }
}
