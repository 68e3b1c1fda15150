/*
 * Base frame for the template ad views: the constructor adds one container of full width, and
 * subclasses fill it through the factory methods here. initDimens sets the template scale from the
 * width the media set over the width from getMinSize, and the size getters use that scale, so
 * initDimens should run before they do. Pictures come from ImageLoader through loadBitmap, which
 * posts each result to the view's thread so targets can change views. Three listeners are kept:
 * one for close and more clicks, one for info-row widget clicks, and one for ad clicks, which
 * bindClickView passes on.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdPlainFrameBase;
import com.vivo.ad.view.SeparatorView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.AdClickBaseView;
import com.vivo.mobilead.util.ClickBinder;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import org.json.JSONObject;

/**
 * Base of the template ad views: a container holding the ad's material (picture or video), its
 * info row (source, rating, size, links), action button and close button.
 */
public abstract class AdBaseView extends FrameLayout {
    protected final Context hostContext;
    protected Context adContext;
    /** scale of the info row's sizes */
    protected float density = 1f;
    /** scale of the template's sizes */
    protected float scale = 1f;
    protected AdModel adModel;
    protected AdParams adParams;
    protected FrameLayout container;
    /**
     * showMaterial and updateContentVisibility change its visibility and do nothing while it is
     * null.
     */
    protected AdPlainFrameBase contentContainer;
    /**
     * Gets the ad picture as its cover when the load started by bindAdModel finishes.
     */
    protected MediaView mediaView;
    protected AdClickBaseView actionView;
    protected View extraView;
    protected RelativeLayout iconContainer;
    /**
     * Set by createBackgroundImage, and filled by setBackgroundBitmap once a picture loads.
     */
    protected ImageView coverImage;
    protected RelativeLayout closeButton;
    /** clicks on the close and more buttons */
    protected View.OnClickListener clickListener;
    /** clicks on the info row's widgets */
    protected AdWidgetClickListener widgetClickListener;
    /** clicks on the ad (material, action button) */
    protected AdWidgetClickListener adClickListener;

    /** the video block of a video ad: its cover until the media plays it */
    public static class MediaView extends FrameLayout {
        private final ImageView cover;
        private AdModel adModel;
        private Boolean volumeOn;

        public MediaView(Context context) {
            super(context);
            // Black shows around the cover, or in its place, until a bitmap is set.
            setBackgroundColor(Color.BLACK);
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void bind(AdModel adModel, String sourceAppend, String scene, Boolean volumeOn) {
            this.adModel = adModel;
            this.volumeOn = volumeOn;
        }

        public void setCover(Bitmap bitmap) {
            cover.setImageBitmap(bitmap);
        }
    }

    public AdBaseView(Context context) {
        this(context, null, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
        this.adContext = context;
        // The container spans the full width and wraps its height.
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setWidgetClickListener(AdWidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public void setAdClickListener(AdWidgetClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /** takes the ad and the media's settings; the template's scale follows the width the media set */
    public void initDimens(AdModel adModel, AdParams adParams) {
        this.adModel = adModel;
        this.adParams = adParams;
        int[] min = getMinSize();
        // Scale keeps its previous value, 1 at first, unless the media set a positive width and
        // the minimum width is positive. Example: a width of 360 over the minimum 240 gives scale
        // 1.5.
        if (adParams != null && adParams.getNativeExpressWidth() > 0 && min != null && min[0] > 0) {
            scale = (float) adParams.getNativeExpressWidth() / min[0];
        }
    }

    public LinearLayout createDefaultInfoLayout(AdModel adModel, AdParams adParams) {
        return createInfoLayout(adModel, adParams, null);
    }

    /** the info row: source name, then rating and size of the app */
    public LinearLayout createInfoLayout(AdModel adModel, AdParams adParams, float[] radii) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Null radii give square corners, because createBackground only applies an array of
        // exactly eight values.
        layout.setBackground(createBackground(radii));
        TextView source = new TextView(getContext());
        source.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * density);
        source.setTextColor(Color.WHITE);
        // The base getSourceName gives an empty string, so the source text stays blank unless it
        // is overridden.
        source.setText(getSourceName(adModel));
        layout.addView(source);
        AdExtraInfo extra = adModel != null ? adModel.getAdExtraInfo() : null;
        // The divider and the size block are added only when buildSizeLayout returns a layout,
        // which the base method does not.
        LinearLayout size = buildSizeLayout(extra);
        if (size != null) {
            layout.addView(createDivider(getContext()));
            layout.addView(size);
        }
        return layout;
    }

    public String getSourceName(AdModel adModel) {
        return "";
    }

    public GradientDrawable createBackground(float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable reads eight values as x and y radii for four corners; an array of any
        // other length leaves the drawable with square corners.
        if (radii != null && radii.length == 8) {
            drawable.setCornerRadii(radii);
        }
        return drawable;
    }

    public SeparatorView createDivider(Context context) {
        return new SeparatorView(context);
    }

    public LinearLayout buildSizeLayout(AdExtraInfo extraInfo) {
        return null;
    }

    /** the app's package size in megabytes with one decimal */
    public String formatSize(AdExtraInfo extraInfo) {
        long bytes = extraInfo != null ? extraInfo.getSize() : 0;
        // Divides the bytes by 1024 twice and formats with the US locale so the separator is a
        // dot: 1,572,864 bytes gives 1.5M, and missing extra info gives 0.0M.
        return String.format(java.util.Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }

    public String getBtnAlpha() {
        return actionView != null ? String.valueOf(ViewUtils.getAlphaPercent(actionView)) : "";
    }

    public String getBtnCoordinate() {
        return actionView != null ? ViewUtils.getViewPosition(actionView) : "";
    }

    public JSONObject getBtnCompntInfo() {
        return new JSONObject();
    }

    public AdPlainFrameBase createMediaContainer() {
        return new AdPlainFrameBase(getContext());
    }

    public AdPlainFrameBase createPictureContainer() {
        return new AdPlainFrameBase(getContext());
    }

    public MediaView createMediaView() {
        MediaView view = new MediaView(getContext());
        // Sized in pixels from getMinSize times scale, so with scale 1 the view is 240 by 210 dp.
        view.setLayoutParams(new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return view;
    }

    public ImageView createBackgroundImage() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Kept as coverImage so setBackgroundBitmap can fill it later; a second call replaces the
        // reference.
        coverImage = image;
        return image;
    }

    /** clicks on the view are clicks on the ad */
    public void bindClickView(View view, AdModel adModel) {
        // The listener is passed as it is at this moment, so setting adClickListener later does
        // not change views that are already bound.
        ClickBinder.bind(getContext(), view, adModel, null, adClickListener);
    }

    /** loads the ad's picture into the material */
    public void bindAdModel(AdModel adModel) {
        this.adModel = adModel;
        String url = adModel != null ? adModel.getBackgroundImage() : null;
        if (!TextUtils.isEmpty(url)) {
            // Once the picture loads, it fills coverImage and the cover of the media view, and the
            // content is shown.
            loadBitmap(url, new BitmapTarget() {
                @Override
                public void onBitmap(String uri, Bitmap bitmap) {
                    setBackgroundBitmap(uri, bitmap);
                    if (mediaView != null) {
                        mediaView.setCover(bitmap);
                    }
                }
            });
        } else {
            // Without a picture url the content is shown at once, so a missing picture does not
            // leave the material hidden.
            updateContentVisibility(true);
        }
    }

    /** the small tag over the material saying it is an ad */
    public View createOverlay(AdModel adModel, AdParams adParams) {
        TextView tag = new TextView(getContext());
        // Text size follows scale, so scale 1.5 gives 15 dp; no tag text is set here.
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * scale);
        tag.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0x66, about 40 percent opaque.
        background.setColor(0x66000000);
        background.setCornerRadius(DensityUtils.dip2px(getContext(), 2));
        tag.setBackground(background);
        return tag;
    }

    /** a text of the ad: 2 is its title */
    public TextView createTextView(int type, AdModel adModel) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * scale);
        text.setTextColor(Color.BLACK);
        text.setMaxLines(2);
        text.setEllipsize(TextUtils.TruncateAt.END);
        // Only type 2 sets a text. Any other type, or an ad without material, gives an empty view
        // that keeps the style.
        if (type == 2 && adModel != null && adModel.getMaterial() != null) {
            text.setText(adModel.getMaterial().getTitle());
        }
        return text;
    }

    public void loadIcon(final ImageView view, String url) {
        // A null view or an empty url loads nothing, and the view keeps what it shows.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadBitmap(url, new BitmapTarget() {
            @Override
            public void onBitmap(String uri, Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    /** loads the ad's background picture behind the container */
    public void loadBackground(final ViewGroup parent, AdModel adModel, String sourceAppend) {
        String url = adModel != null ? adModel.getBackgroundImage() : null;
        if (parent == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadBitmap(url, new BitmapTarget() {
            @Override
            public void onBitmap(String uri, Bitmap bitmap) {
                ImageView background = new ImageView(getContext());
                background.setScaleType(ImageView.ScaleType.CENTER_CROP);
                background.setImageBitmap(bitmap);
                // Index 0 puts the picture behind the other children of the parent, and each
                // finished load adds one more view.
                parent.addView(background, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    private interface BitmapTarget {
        void onBitmap(String uri, Bitmap bitmap);
    }

    private void loadBitmap(String url, final BitmapTarget target) {
        ImageLoader.getInstance().load(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(final String uri, final Bitmap bitmap) {
                // Posting runs the target on the view's UI thread, whatever thread the loader
                // calls back on.
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        target.onBitmap(uri, bitmap);
                    }
                });
            }
        });
    }

    public int getMaterialContainerWidth() {
        // Example: a minimum of 240 dp at scale 1.5 gives 360 dp, converted to pixels for the
        // screen density.
        return DensityUtils.dip2px(getContext(), getMinSize()[0] * scale);
    }

    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), getMinSize()[1] * scale);
    }

    public void setBackgroundBitmap(String uri, Bitmap bitmap) {
        if (coverImage != null && bitmap != null) {
            coverImage.setImageBitmap(bitmap);
        }
        // The content is shown even when there is no cover view or no bitmap.
        updateContentVisibility(true);
    }

    /** the template's least size in dp: width, height */
    public int[] getMinSize() {
        // A new array on each call; initDimens only sets a scale while the width here is above
        // zero.
        return new int[]{240, 210};
    }

    /** shows the material once it is ready */
    public void showMaterial() {
        if (contentContainer != null) {
            contentContainer.setVisibility(VISIBLE);
        }
    }

    public void updateContentVisibility(boolean visible) {
        if (contentContainer != null) {
            // INVISIBLE keeps the layout space, so hiding the content does not move the other
            // views.
            contentContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }
}
