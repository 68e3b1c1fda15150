/*
 * Binds an ad view that is chosen through a LayoutConfig; the config also carries gravity, width
 * and height, padding and margins. The constructor copies only the config's view into rootView.
 * The other settings are set on the config through setters that return a LayoutConfig, so calls
 * can be chained and then closed with build.
 */
package fenmenix.ui.view;

import android.support.util._5ligu;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class NativeAdBinder {
    public View rootView;

    static {
        _5ligu.classes2Init0(888);
    }

    /**
     * layoutConfig must not be null, and rootView is null if the config's view is null.
     */
    public NativeAdBinder(@NonNull LayoutConfig layoutConfig) {
        rootView = layoutConfig.view;
    }

    public native View getRootView();

    /**
     * gravity is final and set to 0 by the constructor, while every other int field starts at 0 by
     * default until a setter changes it.
     */
    public static final class LayoutConfig {
        public final int gravity;

        public int width;
        public int height;

        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;

        public int marginLeft;
        public int marginRight;
        public int marginTop;
        public int marginBottom;
        /**
         * Not final, so the view can be replaced after construction; a NativeAdBinder reads it
         * only in its constructor.
         */
        public View view;

        static {
            _5ligu.classes2Init0(384);
        }

        public LayoutConfig(View adView) {
            Collections.emptyMap();
            this.gravity = 0;
            view = adView;
        }

        @NonNull
        public final native NativeAdBinder.LayoutConfig setWidth(int value);


        @NonNull
        public final native NativeAdBinder.LayoutConfig setPaddingTop(int value);

        @NonNull
        public final native NativeAdBinder.LayoutConfig setMarginRight(int value);

        @NonNull
        public final native NativeAdBinder.LayoutConfig setMarginTop(int value);

        @NonNull
        public final native NativeAdBinder.LayoutConfig setMarginBottom(int marginBottom);

        @NonNull
        public final native NativeAdBinder.LayoutConfig setGravity(int gravity);

        @NonNull
        public final native NativeAdBinder build();
    }
}
